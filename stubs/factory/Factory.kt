/*
 * Stand-in for the SDK part whose suspend call vr/VrCallbackAdapter.kt kind 4 runs on the main dispatcher: the receiver,
 * and the block it runs there with the flag it is given; nothing in the app reaches it, so the block does nothing.
 */
package factory

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FactoryProvider

@Suppress("UNUSED_PARAMETER")
class FactoryHandler(val provider: FactoryProvider, val enabled: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
