package e0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** The runtime's composable lambda under its shrunk name. */
typealias a_2 = ComposableLambda

/** rememberComposableLambda(key, tracked, block), as compiled code calls it with the composer. */
object b_2 {
    @JvmStatic
    fun c(key: Int, composer: Composer, block: Any): ComposableLambda =
        composableLambda(composer, key, true, block)
}
