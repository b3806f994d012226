/*
 * onEach with a suspending function reference (kind 6), under the name the syncs build it by: the flows.FlowWithAction.
 */
package transforms

import flows.FlowWithAction
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "FunctionName")
fun <T> FlowTransform(upstream: Flow<T>, action: Function2<*, *, *>, kind: Int): Flow<T> =
    FlowWithAction(upstream, action as suspend (T) -> Unit, kind)
