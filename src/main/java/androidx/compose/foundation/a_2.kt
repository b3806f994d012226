package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** foundation's background and clickable under their shrunk name. */
object a_2 {
    /** Modifier.background(color, shape) */
    @JvmStatic
    fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /** Modifier.clickable(onClick); a bit set in the mask leaves enabled and the label at their defaults. */
    @JvmStatic
    fun f(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?, mask: Int): Modifier =
        modifier.clickable((mask and 1) != 0 || enabled, if ((mask and 2) != 0) null else onClickLabel) { onClick() }
}
