// Stand-in for the Bitmovin player SDK's "off" subtitle track.
package subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrack

object SubtitleTracks {
    val OFF = SubtitleTrack("off", "off")
}
