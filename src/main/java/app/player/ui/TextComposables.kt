/*
 * Forwards Compose text calls that carry an explicit composer and change and default masks to
 * T.c1_2.a, passing every argument through unchanged and in the same order.
 */
package app.player.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/** Text, for compiled code that passes the composer itself: the same as T.c1_2.a. */
object TextComposables {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontStyle: Any?, fontWeight: FontWeight?, fontFamily: Any?,
        letterSpacing: Any, textDecoration: Any?, textAlign: TextAlign?, lineHeight: Any, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        default: Int,
    ) = T.c1_2.a(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default,
    )
}
