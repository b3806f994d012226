/*
 * The child scope of a player or source scope (see scope.createNamedScope) under the name the syncs import.
 */
package scopefactory

import kotlinx.coroutines.CoroutineScope
import scope.createNamedScope as childScope

fun CoroutineScope.createNamedScope(name: String?): CoroutineScope = childScope(name)
