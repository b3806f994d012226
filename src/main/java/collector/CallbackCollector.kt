package collector

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector over a callback (an R8 merge of collectors picked by [kind]). Kind 4
 * (ui/CollectFlowSuspend.kt): every value runs the no-argument callback.
 */
class CallbackCollector(private val callback: Any, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            else -> (callback as () -> Any?)()
        }
    }
}
