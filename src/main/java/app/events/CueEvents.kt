/*
 * The player's cue events: a cue starts showing (TrackEvent) and a cue stops showing
 * (PlayerPauseEvent).
 */
package app.events

import app.subtitles.SubtitleCue

class TrackEvent(val cue: SubtitleCue)

class PlayerPauseEvent {
    var cue: SubtitleCue? = null
}
