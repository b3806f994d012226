/*
 * Stores every argument of one LazyTabRow call in an object that is itself a function of a
 * Composer and an Int, so the same call can be made again later from that object alone; only the
 * composer comes from the caller.
 */
package app.ui

import C.TextFieldStyle
import C.TextStyle
import C.Overlay
import action.ActionFunction
import style.Shape2
import style.FontFamily
import theme.ColorScheme
import W.d_2
import app.player5.LazyTabRow
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class TextFieldLambda(
    val modifier: Modifier,
    val layoutScope: TextFieldState,
    val style: TextFieldStyle,
    val enabled: Boolean,
    val readOnly: Boolean,
    val colors: ColorScheme,
    val active: Boolean,
    val maxLines: Int,
    val shape: Shape2,
    val textStyle: TextStyle,
    val fontFamily: FontFamily,
    val overlay: Overlay,
    val content: ActionFunction,
    val changedBits: Int,
    val changedBits2: Int,
    val defaultsBits: Int
) : (Composer, Int) -> Unit {

    // Re-runs the composable with the stored arguments and refreshed changed flags
    override fun invoke(composer: Composer, value: Int) {
        // changedBits is or-ed with 1 before going through d_2.a0, which sets its lowest bit and
        // keeps the rest; changedBits2 goes through d_2.a0 as stored and defaultsBits is passed
        // raw.
        LazyTabRow(
            modifier,
            layoutScope,
            style,
            enabled,
            readOnly,
            colors,
            active,
            maxLines,
            shape,
            textStyle,
            fontFamily,
            overlay,
            content,
            composer,
            d_2.a0(changedBits or 1),
            d_2.a0(changedBits2),
            defaultsBits
        )
    }
}
