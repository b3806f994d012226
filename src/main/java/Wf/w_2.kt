/*
 * kotlinx.coroutines' filterNotNull under its shrunk name: a state that is not known yet (null) is
 * skipped.
 */
package Wf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

@Suppress("UNUSED_PARAMETER")
class w_2<T : Any>(private val flow: Flow<T?>, kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = flow.filterNotNull().collect(collector)
}
