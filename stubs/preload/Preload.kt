/* Stand-in for the Bitmovin player SDK's preloading (package preload), as the player graphs call it: the player's preloading service. */
package preload

class PreloadService(val scopeFactory: coroutine.ScopeFactory, val eventEmitter: emitter.EventEmitter, val provider: mediasource.MediaSourceProvider, val exoPlayer: playback.WrappedExoPlayer, val listener: listener.RenderEventListener) :
    nagra.NagraConnectPreloadingService()
