// Stand-in for the Bitmovin player SDK's component coroutine scope (a named scope on the main thread).
package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class ComponentScope(val name: String?) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
}

class ScopeKey(kind: Int, module: Any?, owner: Any?) : builder.ComponentBuilder(kind, module, owner)
class ScopeHolder(kind: Int, parent: Any?, owner: Any?) : builder.ComponentBuilder(kind, parent, owner)
