/*
 * The player SDK's player listener: any player event, state changes, timed metadata and cues.
 */
package app.player.listener

import app.metadata.TimedMetadata
import app.text.CueList

interface SimplePlayerListener {
    fun onPlayerEvent(event: PlayerEvent)

    fun onPlayerStateChanged(isPlaying: Boolean, state: Int)

    fun onTimedMetadata(metadata: TimedMetadata)

    fun onCues(cues: CueList)
}

/** The media3 events that changed together. */
class PlayerEvent(val events: androidx.media3.common.Player.Events)
