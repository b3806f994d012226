/*
 * Stand-in for the Bitmovin player SDK's playback controller: it keeps the playback events it is
 * given, and reset forgets them.
 */
package app.player

import app.exception.ExoPlaybackExceptionHandler
import app.media.PlaybackEvent

class PlaybackController {
    val events = mutableListOf<PlaybackEvent>()

    fun onPlaybackEvent(event: PlaybackEvent) {
        events += event
    }

    companion object {
        fun reset(controller: PlaybackController) = controller.events.clear()
    }
}

/** The shared exception handler that passes each playback exception on to its delegate. */
class SourceListener {
    var delegate: ExoPlaybackExceptionHandler? = null
}
