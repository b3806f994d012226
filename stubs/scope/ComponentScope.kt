// Stand-in for the Bitmovin player SDK's component coroutine scope (a named scope on the main thread). The player scope.
package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class ComponentScope(val name: String?) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
}

/** The player's own scope, as the ad module's context holds it. */
class PlayerScope
class ScopeKey(kind: Int, module: Any?, owner: Any?) : builder.ComponentBuilder(kind, module, owner)
class ScopeHolder(kind: Int, parent: Any?, owner: Any?) : builder.ComponentBuilder(kind, parent, owner)
