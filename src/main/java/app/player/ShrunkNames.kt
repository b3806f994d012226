/* Gap: the shrunk member names that PlayerComponent reads on media3's Format and ExoPlaybackException and on PlayerConfig (j is its tweaks, as in ads/ima). */
package app.player

import androidx.media3.common.Format
import androidx.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.PlayerEventsConfig
import com.bitmovin.player.api.TweaksConfig

internal val Format.a: String? get() = id
internal val Format.v: Int get() = bitrate
internal val ExoPlaybackException.format: Format? get() = rendererFormat
internal val PlayerConfig.j: TweaksConfig get() = tweaksConfig
internal val TweaksConfig.E: PlayerEventsConfig get() = events
