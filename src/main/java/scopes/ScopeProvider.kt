/*
 * The coroutine scope that the player hands its playback services.
 */
package scopes

typealias ScopeProvider = kotlinx.coroutines.CoroutineScope

/** The player's and a source's scope under the names the syncs take them by. */
typealias PlayerScope = kotlinx.coroutines.CoroutineScope

typealias SourceScope = kotlinx.coroutines.CoroutineScope
