/*
 * The coroutine scope that the player hands its metadata services.
 */
package coroutines

typealias ScopeProvider = kotlinx.coroutines.CoroutineScope
