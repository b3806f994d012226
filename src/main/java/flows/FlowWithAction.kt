package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow that runs the action on each value before passing it on (kind 6: the player's event pipeline). */
class FlowWithAction<T>(
    private val upstream: Flow<T>,
    private val action: suspend (T) -> Unit,
    private val kind: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { value ->
            action(value)
            collector.emit(value)
        }
    }
}
