package app.assets.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The subscription tier out of trackPlay's flow (kind 0). */
class ResultMappingFlow(private val source: Flow<Any?>, private val kind: Int) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = source.collect { collector.emit(it as Int) }
}
