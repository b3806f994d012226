/*
 * Waits 500 ms, then sets the view model's loading state to CastCommand.DELAYED.
 */
package app.player3

import app.player4.CastCommand
import kotlinx.coroutines.delay

class DelayedCastUpdate(private val viewModel: VideoPlayerViewModel) {

    suspend fun run() {
        delay(500L)
        viewModel.updateLoadingState(CastCommand.DELAYED)
    }
}
