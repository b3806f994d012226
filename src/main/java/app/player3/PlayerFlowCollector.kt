/*
 * Collects the view model's eventEmitter into a PlayerActivityCollector built with the given
 * scope, and suspends until collection ends.
 */
package app.player3

import kotlinx.coroutines.CoroutineScope
import mobile.feature.player.brightcove.PlayerActivity

class PlayerFlowCollector(
    private val activity: PlayerActivity
) {
    suspend fun run(scope: CoroutineScope) {
        activity.viewModel.effects.collect(PlayerActivityCollector(activity, scope))
    }
}
