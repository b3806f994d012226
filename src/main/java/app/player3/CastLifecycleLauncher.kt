/*
 * Collects cast state while the activity is at least CREATED, restarting collection on each
 * re-entry; launch suspends until DESTROYED.
 */
package app.player3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import mobile.feature.player.brightcove.PlayerActivity

class CastLifecycleLauncher(private val activity: PlayerActivity) {

    suspend fun launch() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CastStateCollector(activity).collect()
        }
    }
}
