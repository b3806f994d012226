/*
 * A child scope of this scope, with its own supervisor job and an optional coroutine name:
 * cancelling it leaves the parent running, cancelling the parent cancels it.
 */
package scope

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.EmptyCoroutineContext

fun CoroutineScope.createNamedScope(name: String?): CoroutineScope =
    CoroutineScope(coroutineContext + SupervisorJob(coroutineContext[Job]) + (name?.let(::CoroutineName) ?: EmptyCoroutineContext))
