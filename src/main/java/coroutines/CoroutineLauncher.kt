/*
 * kotlinx.coroutines' launch and the background dispatcher under the names that the compiled
 * callers (app/ads/bitmovin/AdEventDispatcher.kt) use: launch takes the scope, an optional context
 * and start, the block and the default-argument mask.
 */
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch as launchIn

object CoroutineDispatchers {
    val background: CoroutineContext = Dispatchers.Default
}

object CoroutineLauncher {
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ): Job = scope.launchIn(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
