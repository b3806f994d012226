/*
 * After delayMillis, unless the layout is locked, sets layoutMode to FullscreenLayout or
 * DefaultLayout to match isFullscreen.
 */
package app.player3

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import playerlayout.DefaultLayout
import playerlayout.FullscreenLayout

class DelayedStateUpdate(
    private val delayMillis: Long,
    private val stateHolder: PlayerViewModel
) {
    suspend operator fun invoke() {
        delay(delayMillis)
        if (!stateHolder.uiState.value.isLayoutLocked) {
            stateHolder.layoutMode.update {
                // isFullscreen is read after the delay, so the layout follows the state at that
                // moment, not at call time.
                if (stateHolder.uiState.value.isFullscreen) FullscreenLayout else DefaultLayout
            }
        }
    }
}
