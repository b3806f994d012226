/*
 * Adds semantics to a modifier for compiled callers that pass the properties as an untyped
 * one-argument function.
 */
package O0

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/** semantics(mergeDescendants, properties). */
object l_2 {
    /**
     * The properties must take a SemanticsPropertyReceiver; the unchecked cast does not check this
     * here.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}
