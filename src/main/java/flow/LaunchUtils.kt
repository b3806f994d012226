package flow

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The shrunk build's names for the coroutines flow builders that its Java code calls.
 */
object LaunchUtils {
    @JvmStatic
    fun <T> callbackFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = kotlinx.coroutines.flow.callbackFlow(block)

    @JvmStatic
    fun <T> distinctUntilChanged(flow: Flow<T>): ValueStream<T> = ValueStream(flow.distinctUntilChanged())
}

/**
 * A flow under the name the Java code gives it.
 */
class ValueStream<T>(private val upstream: Flow<T>) : Flow<T> by upstream
