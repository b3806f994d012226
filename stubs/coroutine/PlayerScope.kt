// Stand-in for the Bitmovin player SDK's player scope: the provider of its named component scopes.
package coroutine

typealias PlayerScope = provider.ScopeProvider

class MainThreadScope
class ScopeFactory
