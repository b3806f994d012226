package adapters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow standing for another (an R8 merge; kind 7 in module/FetchContainerCoroutine.kt): it emits
 * every value of [source], in order.
 */
class FlowAdapter<T>(private val source: Flow<T>, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            else -> source.collect(collector)
        }
    }
}
