/*
 * kotlinx.coroutines' launchIn(flow, scope) under its shrunk name.
 */
package flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

object FlowLaunch {
    fun launchIn(flow: Flow<*>, scope: CoroutineScope) = flow.launchIn(scope)
}
