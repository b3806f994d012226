package text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.TextUnit
import textstyle.TextAlignment

/**
 * TextStyle as compiled code builds it: colour, size, weight, letter spacing, font family, text
 * alignment and direction (by number, 0 for none), line height; a bit clear in the mask marks a
 * given value (bit 1 size, bit 15 alignment, bit 16 direction, bit 17 line height), the rest stay
 * at TextStyle's defaults.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun TextStyle2(
    color: Long, fontSize: TextUnit, fontWeight: FontWeight?, letterSpacing: Long, fontFamily: Any?, textAlign: Int,
    textDirection: Int, lineHeight: Any, platformStyle: Any?, mask: Int,
): TextStyle {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    return TextStyle(
        fontSize = if (given(1)) fontSize else TextUnit.Unspecified,
        textAlign = if (given(15)) TextAlignment(textAlign) else TextStyle.Default.textAlign,
        textDirection = if (given(16)) listOf(TextDirection.Ltr, TextDirection.Rtl, TextDirection.Content, TextDirection.ContentOrLtr, TextDirection.ContentOrRtl)[textDirection - 1] else TextStyle.Default.textDirection,
        lineHeight = if (given(17) && lineHeight is TextUnit) lineHeight else TextUnit.Unspecified,
    )
}
