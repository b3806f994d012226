// Stand-in for the Bitmovin player SDK's build info, its root coroutine scope and the player and asset-loading scopes
// (coroutine scopes) that app/collect/ComponentProvider.java casts to.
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

interface PlayerScope : CoroutineScope

interface AssetLoader : CoroutineScope
