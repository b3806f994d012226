// Stand-in for the Bitmovin player SDK's creation of a child component scope.
package coroutineutil

import util.createNamedScope

fun provider.ScopeProvider.createChildScope(name: String?): scope.ComponentScope = createNamedScope(name)
