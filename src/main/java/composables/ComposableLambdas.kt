package composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** The runtime's remembered composable lambda, as compiled code builds one with the composer. */
object ComposableLambdas {
    @JvmStatic
    fun composableLambda(key: Int, composer: Composer, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}
