package player.factory

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.buffer.BufferConfig

/**
 * The player config's buffer config (k) and playback flags (c, b: the flag the buffer policy takes)
 * under their shrunk names; the stand-in config sets neither, so both are the defaults.
 */
internal val PlayerConfig.k: BufferConfig get() = BufferConfig()

internal class PlaybackFlags(@JvmField val b: Boolean = false)

internal val PlayerConfig.c: PlaybackFlags get() = PlaybackFlags()
