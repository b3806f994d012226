/*
 * Runs the cast-state collection only while the activity is at least CREATED. The collection is
 * cancelled when the lifecycle falls below that and restarted on reaching it again.
 */
package app.player3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import mobile.feature.player.brightcove.BitmovinPlayerActivity

internal class LifecycleCollectCoroutine(private val activity: BitmovinPlayerActivity) {
    suspend fun run() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CastCollectCoroutine(activity).run()
        }
    }
}
