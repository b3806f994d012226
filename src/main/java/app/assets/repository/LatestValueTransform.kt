package app.assets.repository

import kotlinx.coroutines.flow.FlowCollector

/** transformLatest's step for trackPlay (kind 0): emits the repository's latest value as it is. */
class LatestValueTransform<T>(private val initial: T?, private val repository: Any?, private val kind: Int) :
    suspend (FlowCollector<T>, T) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, value: T) = collector.emit(value)
}
