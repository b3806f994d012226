package Q0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** TextStyle's copy under its shrunk name (I_2.a). */
object I_2 {
    /** copy(color, fontSize, fontWeight, ...): a bit set in [default] keeps colour (1), size (2) or weight (4) from [style]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(
        style: TextStyle, color: Any, fontSize: Any, fontWeight: FontWeight?, fontStyle: Any?, letterSpacing: Any, textAlign: Int,
        lineHeight: Any, fontFamily: Any?, textIndent: Any?, default: Int,
    ): TextStyle = style.copy(
        color = if (default and 1 == 0 && color is Color) color else style.color,
        fontSize = if (default and 2 == 0 && fontSize is TextUnit) fontSize else style.fontSize,
        fontWeight = if (default and 4 == 0) fontWeight else style.fontWeight,
    )
}
