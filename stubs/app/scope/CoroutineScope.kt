// Stand-in for the Bitmovin player SDK's player scope under the app.scope name, and its source scope
// (a coroutine scope that lives as long as one source).
package app.scope

class CoroutineScope

class SourceScope(scope: kotlinx.coroutines.CoroutineScope) : kotlinx.coroutines.CoroutineScope by scope
