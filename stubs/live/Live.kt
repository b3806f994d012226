/* Stand-in for the Bitmovin player SDK's live-edge parts (package live), as the player graphs call it. */
package live

class LiveEdgeTracker
class LiveEdgeEstimator

class LiveEdgeService(val scope: coroutine.PlayerScope, val store: store.PlayerStore, val sourceProvider: app.collect.SourceProvider, val eventEmitter: emitter.EventEmitter, val exoPlayer: playback.WrappedExoPlayer)
class LiveLatencyController

class LiveConfig
