package app.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/** A state's distinct values (kind 5: the subscription tier that trackPlay reports). */
class StateMappingFlow<T>(private val state: Flow<T>, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = state.distinctUntilChanged().collect(collector)
}
