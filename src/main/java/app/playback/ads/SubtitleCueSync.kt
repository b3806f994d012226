/*
 * Holds the state shared with CueChangeListener: the pending cue list it fills and drains, and the
 * disposed flag it checks. The listener stays registered on the player from construction until
 * dispose.
 */
package app.playback.ads

import app.emitter.EventEmitter2
import app.playback.PlaybackContext
import app.player.PlayerEngine
import app.subtitles.SubtitleCue
import app.subtitles.SubtitleTrackController

// Listens to the player's cues and keeps the currently shown ones until they are replaced.
internal class SubtitleCueSync(
    val store: PlaybackContext,
    val eventEmitter: EventEmitter2,
    private val exoPlayer: PlayerEngine,
) : CueDefaults, SubtitleTrackController {
    val pendingCues = mutableListOf<SubtitleCue>()

    var disposed = false

    /**
     * Declared above init, so it is already built when init registers it.
     */
    private val cueListener = CueChangeListener(this)

    init {
        exoPlayer.addListener(cueListener)
    }

    override fun dispose() {
        exoPlayer.removeListener(cueListener)
        disposed = true
    }
}
