/*
 * Stand-ins for the Bitmovin player SDK's per-source time state, its subtitle-selection action and
 * its subtitle-track filter, as app/collect/EventCollector.kt uses them.
 */
package player

import com.bitmovin.player.api.media.Track
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import playback.TimeRange
import playbackstate.Slice

class SourceTimeState {
    val timeRange = Slice<TimeRange?>(null)
}

class SelectSubtitleTrackAction(val playerId: String, val track: SubtitleTrack)

fun subtitleTracksOf(tracks: List<Track>): List<SubtitleTrack> = tracks.filterIsInstance<SubtitleTrack>()
