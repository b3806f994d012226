/*
 * After a fixed 500 ms pause, sets the UI state's isTrailer to true.
 */
package app.player3

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class StateResetDelay(
    private val stateHolder: PlayerViewModel
) {
    suspend operator fun invoke() {
        delay(500L)
        stateHolder._uiState.update { it.copy(isTrailer = true) }
    }
}
