// Stand-in for the Bitmovin player SDK's merged flow operator (flows.TransformedFlow): passes on the values its predicate accepts.
package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter

class TransformedFlow<T>(private val upstream: Flow<T>, private val predicate: suspend (T) -> Boolean, val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = upstream.filter(predicate).collect(collector)
}
