package app.collect

import app1001.common.domain.model.account.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collectors that SwitchedFlow wraps around its downstream, one per kind: kind 20 hands on
 * the signed-in user's id ("" when signed out); the other kinds hand values on unchanged.
 */
class FlowCollectorAdapter(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            20 -> downstream.emit((value as User?)?.userId ?: "")
            else -> downstream.emit(value)
        }
    }
}
