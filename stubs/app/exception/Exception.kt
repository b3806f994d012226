/* Stand-in for the Bitmovin player SDK's playback exception handling (package app.exception), as the player graphs call it. */
package app.exception

import app.handling.Response
import media.common.Timeline
import media.exoplayer.PlaybackException

interface ExoPlaybackExceptionHandler {
    fun resolveAdSource(exception: PlaybackException, cause: PlaybackException?, timeline: Timeline): Response
}
