// Stand-in for the Bitmovin player SDK's provider of component scopes under the package its IMA loader imports.
package coroutine

typealias CoroutineScopeProvider = provider.ScopeProvider
