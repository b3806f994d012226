/* Gap: the shrunk member names that ServiceFactory2 reads on PlayerConfig (j is its tweaks, as in ads/ima). */
package app.collect

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig

internal val PlayerConfig.j: TweaksConfig get() = tweaksConfig
internal val TweaksConfig.n: Boolean get() = disableSelectionParameters
