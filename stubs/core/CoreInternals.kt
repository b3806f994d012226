// Stand-in for the Bitmovin player SDK's build info and its root coroutine scope.
package core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object BuildInfo {
    const val environment: String = "release"
}

class RootCoroutineScope : CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.Main
}
