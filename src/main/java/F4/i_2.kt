/*
 * kotlinx.coroutines' onEach under its shrunk name: every value runs the action before it passes on.
 */
package F4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

@Suppress("UNUSED_PARAMETER")
class i_2<T>(private val flow: Flow<T>, private val action: suspend (T) -> Unit, mask: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = flow.onEach(action).collect(collector)
}
