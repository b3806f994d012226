/*
 * Stand-in for the Bitmovin player SDK's playback controller and its events, as
 * app/ui/grid/CallbackDispatcher ids 10 and 11 hand one to the other: it keeps the events it is told of.
 */
package playback

open class PlaybackEvent

class PlaybackController {
    val events = mutableListOf<PlaybackEvent>()

    fun onPlaybackEvent(event: PlaybackEvent) {
        events += event
    }
}

/** The player's time: the current time and the duration (-1.0 when unknown), in seconds. */
open class TimeService(var currentTime: Double = 0.0, var duration: Double = -1.0) {
    /** The playback services registered with it (app/collect/DependencyFactory.kt kinds 16-17). */
    val services = mutableListOf<Any>()
    fun register(service: Any) {
        services += service
    }
}

/** The SDK's playback time provider (under its shrunk name, AdaptationSet) that a seek waits on. */
class AdaptationSet
/** The player as the SDK's Web UI bridge detaches its event handlers from it. */
interface Player2 {
    fun off(eventClass: kotlin.reflect.KClass<*>, action: (Any?) -> Any?)
}

/** The SDK's live start offset tracker, as app/collect/PlayerComponentFactory.java hands it on. */
class LiveStartOffsetTracker

/** The SDK's time shift of a live source and its parts, as app/collect/ConfigurableProviderFactory.java kind 1 builds it: it keeps what it is given. */
class TimeShiftTracker
class PlayerSpeedProvider
class PlaybackTimeShift(
    val scope: async.PlayerScope, val store: session.PlaybackContext, val eventEmitter: event.EventEmitter, val configService: source.ConfigService,
    val exoPlayer: config.PlayerConfigHolder, val liveTimeShiftSource: LiveTimeShiftSource, val tracker: TimeShiftTracker,
    val speedProvider: PlayerSpeedProvider, val sourceProvider: app.collect.SourceProvider,
)
