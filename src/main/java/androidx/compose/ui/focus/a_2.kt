package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/** Modifier.onFocusChanged under its shrunk name. */
object a_2 {
    @JvmStatic
    fun c(modifier: Modifier, onFocusChanged: (Any?) -> Any?): Modifier = modifier.onFocusChanged { onFocusChanged(it) }
}
