// Stand-in for the Bitmovin player SDK's scope factory: a named child scope (scope/NamedScope.kt).
package app.scoping

import app.coroutines.DisposableScope
import kotlinx.coroutines.CoroutineScope
import scope.createNamedScope as childScope

fun createNamedScope(scope: CoroutineScope, name: String?): DisposableScope = scope.childScope(name)
