package app.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow of each value of [source] as text (kind 2: the content repository's title). */
class SharedFlowMapping(private val source: Flow<*>, private val kind: Int) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { collector.emit(it?.toString() ?: "") }
    }
}
