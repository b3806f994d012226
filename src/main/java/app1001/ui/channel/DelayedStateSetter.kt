/*
 * Waits 100 milliseconds, then sets the held Boolean state to true; if the coroutine is cancelled
 * during the wait, the state is never set.
 */
package app1001.ui.channel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedStateSetter(val loadingState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
        loadingState.value = true
    }
}
