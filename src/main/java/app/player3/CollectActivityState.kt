/*
 * Feeds the activity's view model uiState into a case-0 ActivityStateCollector, so layout
 * direction follows the state.
 */
package app.player3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import mobile.feature.player.brightcove.BitmovinPlayerActivity

suspend fun collectActivityState(activity: BitmovinPlayerActivity) {
    // Collection starts each time the lifecycle reaches CREATED and is cancelled when it drops
    // below that. The call suspends until the lifecycle is destroyed.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        activity.viewModel.uiState.collect(
            ActivityStateCollector(
                activity = activity,
                caseIndex = 0,
            ),
        )
    }
}
