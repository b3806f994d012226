// Stand-in for the Bitmovin player SDK's creation of a named scope from its player scope.
package app.player5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun app.scope.CoroutineScope.createNamedScope(name: String?): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

/** The SDK's named scope: a coroutine scope. */
typealias NamedScope = CoroutineScope
