/*
 * The coroutine scope that the player hands its playback services.
 */
package scopes

typealias ScopeProvider = kotlinx.coroutines.CoroutineScope
