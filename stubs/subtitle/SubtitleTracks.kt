// Stand-in for the Bitmovin player SDK's "off" subtitle track.
package subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrack

object SubtitleTracks {
    val OFF = SubtitleTrack("off", "off")
}

/** The subtitle config the root graph app/player/di/AppComponent.java is created with. */
class SubtitleConfig

object SubtitleDefaults : di.Provider2 {
    override fun get(): Any? = null
}
