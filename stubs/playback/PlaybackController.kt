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

/** The player as the SDK's Web UI bridge detaches its event handlers from it. */
interface Player2 {
    fun off(eventClass: kotlin.reflect.KClass<*>, action: (Any?) -> Any?)
}
