// Compose runtime's composable-lambda support under the names that compiled code
// (app1001/ui/compose/ComposeUtils.kt) uses.
package lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * A composable body as compiled code holds it and invokes it with its composer: the runtime's
 * ComposableLambda (what composableLambda below returns) or any other compiled composable lambda
 * of no parameters.
 */
typealias ComposableLambda = Function2<Composer, Int, Any?>

/** ComposableLambdaKt under its shrunk name. */
object ComposableLambdas {
    /** composableLambda: the tracked, remembered lambda instance for [block] under [key]. */
    @JvmStatic
    fun composableLambda(key: Int, composer: Composer, block: Any): androidx.compose.runtime.internal.ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}

/**
 * Runs a composable [body] in the composition that [composer] is building, for compiled code that
 * holds the composer itself rather than calling from a composable function.
 */
@Suppress("UNCHECKED_CAST")
fun <R> callComposable(composer: Composer, body: @Composable () -> R): R = (body as (Composer, Int) -> R)(composer, 0)

/**
 * [body] as the composable function type that a library composable takes. A plain `as` to a
 * function type checks the arity that Kotlin finds first, which for the runtime's ComposableLambda
 * (a Function2 and every longer FunctionN at once) is 2; here the JVM cast alone applies.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableAs(body: Any): T = body as T
