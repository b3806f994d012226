// Stand-in for the Bitmovin player SDK's named child coroutine scope of a component scope.
package scopes

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import lifecycle.ComponentScope

fun childScope(parent: ComponentScope, name: String): CoroutineScope =
    CoroutineScope(parent.scope.coroutineContext + SupervisorJob(parent.scope.coroutineContext.job) + CoroutineName(name))

/** The SDK's asset loader, as app/collect/ServiceFactory.kt hands it on. */
class AssetLoader
