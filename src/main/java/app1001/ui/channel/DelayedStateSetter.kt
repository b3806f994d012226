/*
 * Waits 100 milliseconds, then sets the held Boolean state to true; if the coroutine is cancelled
 * during the wait, the state is never set.
 */
package app1001.ui.channel

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedStateSetter(val loadingState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    /** As app/ui/MultiLambda.kt kind 16 builds it, with the continuation slot of a suspend lambda. */
    constructor(loadingState: MutableState<Boolean>, completion: Continuation<*>?) : this(loadingState)

    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
        loadingState.value = true
    }
}
