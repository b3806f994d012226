package ads

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collectors that SwitchedFlow's kinds 11 and above wrap around its downstream; nothing in the
 * app uses those kinds, so each hands values on unchanged.
 */
class AdsFlowCollector(
    private val downstream: FlowCollector<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
