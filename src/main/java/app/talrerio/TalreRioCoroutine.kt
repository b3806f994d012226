/*
 * Sets a visibility flag and, when it is shown, waits and then hides it again, logging the final
 * value either way.
 */
package app.talrerio

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun talreRioCoroutine(
    visible: Boolean,
    timeoutMillis: Long,
    visibilityState: MutableState<Boolean>,
) {
    visibilityState.value = visible
    if (visible) {
        // The timeout is multiplied by 1000 before delay, so a value of 5 waits 5000 ms.
        delay(timeoutMillis * 1000)
        visibilityState.value = false
    }
    Timber.tag("Vpn manager")
    Timber.d("visibility ${visibilityState.value}")
}
