package adapters

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector that hands every value to [callback] (an R8 merge; kind 6 in
 * module/FetchContainersCoroutine.kt).
 */
class CollectorAdapter(private val callback: suspend (Any?) -> Unit, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            else -> callback(value)
        }
    }
}
