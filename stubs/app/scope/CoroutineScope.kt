// Stand-in for the Bitmovin player SDK's player scope under the app.scope name (and the player scope's type), and its source scope
// (a coroutine scope that lives as long as one source).
package app.scope

class CoroutineScope

/** The player scope SubtitleTrackSyncer takes: the one app/collect/ComponentProvider.java casts to. */
typealias PlayerScope = core.PlayerScope

class SourceScope(scope: kotlinx.coroutines.CoroutineScope) : kotlinx.coroutines.CoroutineScope by scope
