package p0

import androidx.compose.ui.graphics.Color

object u_2 {
    /** The colour at the given alpha. */
    @JvmStatic
    fun b(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
}
