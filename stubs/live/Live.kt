/* Stand-in for the Bitmovin player SDK's live-edge parts (package live), as the player graphs call it. */
package live

class LiveEdgeTracker
class LiveEdgeEstimator

class LiveEdgeService(val scope: coroutine.PlayerScope, val store: store.PlayerStore, val sourceProvider: app.collect.SourceProvider, val eventEmitter: emitter.EventEmitter, val exoPlayer: playback.WrappedExoPlayer)
class LiveLatencyController

class LiveConfig

/** The live component that app/collect/PlayerServiceProvider.java kind 1 builds: its kind, mode and the parts it is given. */
enum class LiveMode { DEFAULT }

class LiveComponent(
    val kind: Int, val mode: LiveMode, eventEmitter: event.EventEmitter, val playbackService: app.collect.SourceProvider,
    val configService: source.ConfigService, val playerConfigHolder: config.PlayerConfigHolder, val reportSink: report.ReportSink,
) : component.ComponentBase(eventEmitter)
