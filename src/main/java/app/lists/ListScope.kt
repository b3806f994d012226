package app.lists

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow operator picked by kind; kind 6 runs action on each value before handing it on.
 */
class ListScope<T>(
    private val upstream: Flow<T>,
    private val action: suspend (T) -> Unit,
    private val kind: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        require(kind == 6) { "No flow operator of kind $kind" }
        upstream.collect {
            action(it)
            collector.emit(it)
        }
    }
}
