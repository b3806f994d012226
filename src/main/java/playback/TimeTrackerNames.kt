/*
 * The shrunk config paths that PlaybackTimeTracker reads: the player config's tweaks (j) and their
 * time-changed interval (a).
 */
package playback

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig

internal val PlayerConfig.j: TweaksConfig get() = tweaksConfig

internal val TweaksConfig.a: Double get() = timeChangedInterval
