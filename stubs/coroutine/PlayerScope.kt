// Stand-in for the Bitmovin player SDK's player scope: the provider of its named component scopes.
package coroutine

typealias PlayerScope = provider.ScopeProvider

class MainThreadScope
/** The scope the preload service starts from: the player's root coroutine scope (AppComponent's singleDependencyProvider27). */
typealias ScopeFactory = core.RootCoroutineScope
