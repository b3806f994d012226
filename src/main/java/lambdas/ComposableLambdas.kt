// Compose runtime's composable-lambda support under the names that compiled code
// (app1001/ui/compose/ComposeUtils.kt) uses.
package lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The runtime's ComposableLambda: a composable body that compiled code invokes with its composer. */
typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

/** ComposableLambdaKt under its shrunk name. */
object ComposableLambdas {
    /** composableLambda: the tracked, remembered lambda instance for [block] under [key]. */
    @JvmStatic
    fun composableLambda(key: Int, composer: Composer, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}

/**
 * Runs a composable [body] in the composition that [composer] is building, for compiled code that
 * holds the composer itself rather than calling from a composable function.
 */
@Suppress("UNCHECKED_CAST")
fun <R> callComposable(composer: Composer, body: @Composable () -> R): R = (body as (Composer, Int) -> R)(composer, 0)
