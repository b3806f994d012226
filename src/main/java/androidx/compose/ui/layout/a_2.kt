/*
 * Attaches a global-position callback to a modifier, passing each position on untyped.
 */
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

/** Modifier.onGloballyPositioned under its shrunk name. */
object a_2 {
    @JvmStatic
    fun d(modifier: Modifier, onPositioned: (Any?) -> Any?): Modifier = modifier.onGloballyPositioned { onPositioned(it) }
}
