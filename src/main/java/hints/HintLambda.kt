/*
 * A two-argument lambda that draws a text field's placeholder when invoked with a composer; only
 * kind 2 draws anything.
 */
package hints

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/** A text field's placeholder; kind 2 shows the hint text. */
class HintLambda(val hint: String, val kind: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind == 2) {
            // Run with p1 as the composer and changed flags 0; p2 is ignored.
            val content: @Composable () -> Unit = { androidx.compose.material.Text(hint) }
            (content as (Composer, Int) -> Unit)(p1 as Composer, 0)
        }
        return Unit
    }
}
