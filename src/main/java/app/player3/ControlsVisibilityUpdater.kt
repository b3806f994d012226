/*
 * After waiting delayMillis, sets the loading state to CastCommand when the network is
 * unavailable; otherwise nothing changes.
 */
package app.player3

import app.player4.CastCommand
import kotlinx.coroutines.delay

suspend fun VideoPlayerViewModel.updateControlsVisibility(delayMillis: Long) {
    delay(delayMillis)
    val isNetworkAvailable = getState().value.networkAvailable
    if (!isNetworkAvailable) {
        updateLoadingState(CastCommand)
    }
}
