/* Stand-in for the Bitmovin player SDK's time parts (package time), as the player graphs call it. */
package time

class TimeCastHandler(val castListener: castmessaging.CastListener, val eventEmitter: event.EventEmitter2, val configService: app.collect.ConfigService)
class TimeEventHandler(val assetLoader: scope.AssetLoader, val session: store.Session, val listener: event.EventListener2)
class TimeSourceHandler(val store: store.PlaybackContext, val service: app.collect.PlaybackService, val config: config.PlayerConfigHolder)

/** The time source that app/collect/DependencyFactory.kt kind 7 hands the seek controller. */
class TimeSource
