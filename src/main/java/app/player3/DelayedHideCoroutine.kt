/*
 * Suspends for three seconds, then sends HideUE(false) to the PlayerViewModel's handleEvent.
 */
package app.player3

import app.player4.HideUE
import kotlinx.coroutines.delay

class DelayedHideCoroutine(
    private val controller: PlayerViewModel
) {

    suspend operator fun invoke() {
        delay(3_000)
        controller.handleEvent(HideUE(false))
    }

}
