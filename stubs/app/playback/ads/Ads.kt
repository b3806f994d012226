/* Stand-in for the Bitmovin player SDK's internals (package app.playback.ads), as the player graphs call it. */
package app.playback.ads

class AdCastHandler(val scope: scope.CoroutineScope, val store: store.PlaybackContext, val castListener: castmessaging.CastListener)
class AdScopeHandler(val store: store.PlaybackContext, val scope: scope.CoroutineScope, val mediaComponent: media.MediaComponent)
class AdSessionHandler(val assetLoader: scope.AssetLoader, val session: store.Session, val listener: event.EventListener2)
class AdSourceHandler(val sourceId: String, val session: store.Session, val assetLoader: scope.AssetLoader)
class AdStateHandler(val store: store.PlaybackContext, val eventEmitter: event.EventEmitter2, val config: config.PlayerConfigHolder)
class AdScheduler
class AdPolicy
class AdBreakMonitor
