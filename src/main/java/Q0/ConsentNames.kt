package Q0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * TextStyle's constructor under its shrunk name: colour, font size and weight, then arguments that
 * the callers leave at their defaults; a bit set in [default] leaves colour (1), size (2) or
 * weight (4) at the default.
 */
@Suppress("UNUSED_PARAMETER")
fun I_2(
    color: Any, fontSize: Any, fontWeight: FontWeight?, letterSpacing: Any, fontFamily: Any?, textAlign: Int, textDirection: Int,
    lineHeight: Any, textIndent: Any?, default: Int,
): TextStyle = TextStyle(
    color = if (default and 1 == 0 && color is Color) color else Color.Unspecified,
    fontSize = if (default and 2 == 0 && fontSize is TextUnit) fontSize else TextUnit.Unspecified,
    fontWeight = if (default and 4 == 0) fontWeight else null,
)
