package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

/** The size modifiers under their shrunk name: c is fillMaxWidth. */
object c_2 {
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
}
