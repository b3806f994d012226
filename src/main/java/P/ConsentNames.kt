/*
 * Forwards a Material3 text call with its full compiled parameter list to T.c1_2.a. Only the font
 * weight and text alignment are cast to their types on the way. The file also names Shape for the
 * outlined button.
 */
package P

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** Material3's Text under another shrunk name: the same as T.c1_2.a. */
object O3_2 {
    /**
     * The composer, both changed flags and the default mask pass through unchanged and in order,
     * so their meaning stays with T.c1_2.a.
     */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Any, textDecoration: Any?, textAlign: Any?, lineHeight: Any, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int,
    ) = T.c1_2.a(
        text, modifier, color, fontSize, fontStyle, fontWeight as androidx.compose.ui.text.font.FontWeight?, fontFamily,
        letterSpacing, textDecoration, textAlign as androidx.compose.ui.text.style.TextAlign?, lineHeight, overflow, softWrap,
        maxLines, minLines, onTextLayout, style, composer, changed, changed1, default,
    )
}

/** Shape under its shrunk name (the outlined button's shape). */
typealias h0_2 = androidx.compose.ui.graphics.Shape
