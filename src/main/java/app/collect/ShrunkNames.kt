/* Gap: the shrunk member names that ServiceFactory2 and ComponentFactory read on PlayerConfig (j is its tweaks, as in ads/ima). */
package app.collect

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig

internal val PlayerConfig.j: TweaksConfig get() = tweaksConfig
internal val TweaksConfig.n: Boolean get() = disableSelectionParameters
internal val TweaksConfig.w: com.bitmovin.player.api.BandwidthMeterType get() = bandwidthMeterType

/** The adaptation config (DependencyFactory reads it as such; ComponentFactory kind 1 keeps its d). */
internal val PlayerConfig.g: com.bitmovin.player.api.media.AdaptationConfig get() = adaptationConfig
