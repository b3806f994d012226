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

/** The core bindings of app/player/di/AppComponent.java: the renderer that the player's store is built over. */
object CoreDefaults : di.Provider2 {
    override fun get(): Any? = Renderer()
}

/** A core binding over the config (with a kind) or over the application component and the context: keeps its provider's value. */
class CoreFactory(@JvmField val provider: di.Provider2, @JvmField val kind: Int) : di.Provider2 {
    constructor(component: application.ApplicationComponent, context: di.Provider2) : this(context, 0)
    override fun get(): Any? = provider.get()
}
