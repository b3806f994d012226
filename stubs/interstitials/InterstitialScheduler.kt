/*
 * Stand-ins for the Bitmovin player SDK's HLS interstitial scheduler (the player, the source, the
 * ids already scheduled) and its ad module, whose mapper and queue take the breaks it schedules.
 */
package interstitials

import adbreaks.AdBreakConfig
import androidx.media3.common.Player

class AssetUriSource(val uri: String)

class AssetListUriSource(val uri: String)

class AdBreakMapper {
    fun map(config: AdBreakConfig): Any? = config
}

class AdScheduler {
    val queue = mutableListOf<Any>()
}

class AdModuleComponent(val adBreakMapper: AdBreakMapper, val adScheduler: AdScheduler)

class AdModule(private val component: AdModuleComponent) {
    fun component(): AdModuleComponent = component
}

class AdBreakDispatcher(val adModule: AdModule?)

class InterstitialScheduler(val exoPlayer: Player, val sourceId: String, val adBreakDispatcher: AdBreakDispatcher) {
    val scheduledIds = mutableSetOf<String>()
}
