// Stand-in for the Bitmovin player SDK's creation of a named component scope.
package util

import provider.ScopeProvider
import scope.ComponentScope

fun ScopeProvider.createNamedScope(name: String?): ComponentScope = ComponentScope(name)
