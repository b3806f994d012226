/*
 * Runs PlayerFlowCollector whenever the activity is resumed and cancels it on pause. run returns
 * only when the lifecycle is destroyed.
 */
package app.player3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import mobile.feature.player.brightcove.PlayerActivity

class PlayerResumedLifecycleBlock(
    private val activity: PlayerActivity
) {
    suspend fun run(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            PlayerFlowCollector(activity).run(this)
        }
    }
}
