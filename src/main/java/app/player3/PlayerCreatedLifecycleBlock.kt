/*
 * Runs PlayerCreatedCollector each time the activity reaches CREATED and cancels it when the
 * activity drops below that state. run suspends until the lifecycle is destroyed.
 */
package app.player3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import mobile.feature.player.brightcove.PlayerActivity

class PlayerCreatedLifecycleBlock(
    private val activity: PlayerActivity
) {
    suspend fun run(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            PlayerCreatedCollector(activity).run(this)
        }
    }
}
