/*
 * kotlinx.coroutines' cancel(scope, cause) under its shrunk name.
 */
package scopeutils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException

object ScopeUtils {
    fun cancel(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)
}
