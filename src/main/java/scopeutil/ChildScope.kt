/*
 * A child scope of this scope (see scope.createNamedScope): cancelling it leaves the parent running.
 */
package scopeutil

import kotlinx.coroutines.CoroutineScope
import scope.createNamedScope

fun CoroutineScope.createChildScope(name: String?): CoroutineScope = createNamedScope(name)
