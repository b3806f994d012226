package playback

import com.bitmovin.player.api.PlayerConfig

/** The player config's playback flags under their shrunk name: c whether time shift is enabled. */
internal class PlaybackFlags(@JvmField val c: Boolean = true)

/** The player config's time-shift limits under their shrunk name: d the largest time shift allowed (seconds, 0 none). */
internal class TimeShiftLimits(@JvmField val d: Double = 0.0)

/** The stand-in config sets neither, so both are the SDK's defaults: time shift on, no limit below 0. */
internal val PlayerConfig.c: PlaybackFlags get() = PlaybackFlags()

internal val PlayerConfig.i: TimeShiftLimits get() = TimeShiftLimits()
