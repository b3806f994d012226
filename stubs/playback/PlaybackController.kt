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
