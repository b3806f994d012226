package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

/** Shapes as compiled code reads them. */
object ColorUtils {
    val rectangleShape = RectangleShape
}

/** Colour constants and alpha as compiled code reads them. */
object ColorValues {
    val transparent = Color.Transparent
    val white = Color.White

    @JvmStatic
    fun withAlpha(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
}
