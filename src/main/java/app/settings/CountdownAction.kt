/*
 * Runs the settings timer on the coroutine that onEvent keeps in timerJob, updating
 * countdownSeconds and isCountdownRunning.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Counts the remaining time down in steps of 1000 while the launching scope stays active.
suspend fun SettingsViewModel.countdown(scope: CoroutineScope) {
    delay(100L)
    if (!scope.isActive) return
    // A start value of zero or less skips the loop and clears the running flag at once.
    if (countdownSeconds.value > 0) {
        delay(1000L)
        while (true) {
            // From the 3000 that onEvent seeds, this gives 2000, 1000 and then 0, about a second
            // apart.
            countdownSeconds.value = countdownSeconds.value - 1000
            isCountdownRunning.value = true

            if (countdownSeconds.value == 0) {
                timerJob?.cancel()
                countdownSeconds.value = 0
                isCountdownRunning.value = false
            }
            // Stops early once the scope is cancelled, leaving both flags as they are.
            if (!scope.isActive) return
            if (countdownSeconds.value <= 0) break
            delay(1000L)
        }
    }
    timerJob?.cancel()
    isCountdownRunning.value = false
}
