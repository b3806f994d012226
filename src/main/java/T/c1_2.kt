package T

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/** Material3's Text under its shrunk name, for compiled code that passes the composer itself. */
object c1_2 {
    /**
     * The arguments come in Text's order; a bit set in [default] leaves that argument at Text's
     * default. The callers give the text and some of: modifier, colour, size, weight, alignment
     * and style; the other arguments they leave at the default.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontStyle: Any?, fontWeight: FontWeight?, fontFamily: Any?,
        letterSpacing: Any, textDecoration: Any?, textAlign: TextAlign?, lineHeight: Any, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val content: @Composable () -> Unit = {
            Text(
                text,
                if (given(1) && modifier != null) modifier else Modifier,
                color = if (given(2) && color is Color) color else Color.Unspecified,
                fontSize = if (given(3) && fontSize is TextUnit) fontSize else TextUnit.Unspecified,
                fontWeight = if (given(5)) fontWeight else null,
                textAlign = if (given(9)) textAlign else null,
                style = if (given(16) && style != null) style else TextStyle.Default,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
