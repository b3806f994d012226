// Material3's composables and defaults under the names that compiled code
// (app1001/ui/compose/ComposeUtils.kt) uses; each call passes the composer itself, and a set bit
// in a defaults mask leaves that argument at Material's default.
package material3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import lambdas.callComposable
import lambdas.composableAs

/**
 * Every object below uses this check. It is true when the bit is clear in defaults, which means
 * the argument was supplied. For example, defaults = 5 (bits 0 and 2) gives given(defaults, 1)
 * true and given(defaults, 2) false.
 */
private fun given(defaults: Int, bit: Int) = defaults and (1 shl bit) == 0

/** ButtonDefaults, as the player's ad buttons use them. */
object ButtonStyles {
    /** PaddingValues(start, top, end, bottom) with every side given by [defaults] left at 0 dp. */
    @JvmStatic
    fun contentPadding(value: Float, defaults: Int): PaddingValues = PaddingValues(
        if (given(defaults, 0)) value.dp else 0.dp,
        if (given(defaults, 1)) value.dp else 0.dp,
        if (given(defaults, 2)) value.dp else 0.dp,
        if (given(defaults, 3)) value.dp else 0.dp,
    )

    /** ButtonDefaults.buttonColors(containerColor), the colour as Color's packed value. */
    @JvmStatic
    fun colors(containerColor: Long, composer: Composer): ButtonColors =
        callComposable(composer) { ButtonDefaults.buttonColors(containerColor = Color(containerColor.toULong())) }
}

/**
 * Bit 0 stands for onClick, which is always used. Bits 1 to 5 select modifier, enabled, shape,
 * colors and contentPadding. elevation, border and interactionSource are not passed on, so Button
 * keeps its own defaults for them.
 */
object Buttons {
    /** Button(onClick, modifier, enabled, shape, colors, contentPadding, elevation, border, interactionSource, content). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: ButtonColors?,
        contentPadding: PaddingValues?, elevation: Any?, border: Any?, interactionSource: Any?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) = callComposable(composer) {
        // shape counts only when given and actually a Shape; any other value, null included, falls
        // back to ButtonDefaults.shape. composableAs casts content to a RowScope composable.
        Button(
            onClick = onClick,
            modifier = if (given(defaults, 1) && modifier != null) modifier else Modifier,
            enabled = if (given(defaults, 2)) enabled else true,
            shape = if (given(defaults, 3) && shape is Shape) shape else ButtonDefaults.shape,
            colors = if (given(defaults, 4) && colors != null) colors else ButtonDefaults.buttonColors(),
            contentPadding = if (given(defaults, 5) && contentPadding != null) contentPadding else ButtonDefaults.ContentPadding,
            content = composableAs<@Composable RowScope.() -> Unit>(content),
        )
    }
}

/**
 * Re-exposes Material3's LocalContentColor under this object's name.
 */
object ContentColorKt {
    @JvmField
    val LocalContentColor: ProvidableCompositionLocal<Color> = androidx.compose.material3.LocalContentColor
}

/**
 * Only modifier and color reach the indicator. strokeWidth, trackColor and the flag ints are not
 * read, so the stroke width and track colour stay at Material's defaults.
 */
object Progress {
    /** CircularProgressIndicator in [color], on [modifier]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun CircularProgressIndicator(
        strokeWidth: Float, changed: Int, defaults: Int, color: Color, trackColor: Long, composer: Composer, modifier: Modifier,
    ) = callComposable(composer) { CircularProgressIndicator(modifier = modifier, color = color) }
}

object SliderDefaults {
    /** SliderDefaults.colors(thumbColor, activeTrackColor, inactiveTrackColor); a 0 tick colour stays the default. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun colors(thumbColor: Color, activeTrackColor: Color, inactiveTrackColor: Color, tickColor: Long, composer: Composer, changed: Int): SliderColors =
        callComposable(composer) {
            if (tickColor == 0L) {
                androidx.compose.material3.SliderDefaults.colors(
                    thumbColor = thumbColor, activeTrackColor = activeTrackColor, inactiveTrackColor = inactiveTrackColor,
                )
            } else {
                // The Long is Color's packed value, rebuilt from its unsigned bits. Only
                // activeTickColor takes it; the inactive tick colour stays at Material's default.
                androidx.compose.material3.SliderDefaults.colors(
                    thumbColor = thumbColor, activeTrackColor = activeTrackColor, inactiveTrackColor = inactiveTrackColor,
                    activeTickColor = Color(tickColor.toULong()),
                )
            }
        }
}

/**
 * Bits 0 and 1 (value and onValueChange) are always used. Bits 2 to 7 select modifier through
 * colors, and interactionSource is not passed on.
 */
object SliderKt {
    /** Slider(value, onValueChange, modifier, enabled, valueRange, steps, onValueChangeFinished, colors, interactionSource). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Slider(
        value: Float, onValueChange: (Float) -> Unit, modifier: Modifier?, enabled: Boolean,
        valueRange: ClosedFloatingPointRange<Float>, steps: Int, onValueChangeFinished: (() -> Unit)?,
        colors: SliderColors?, interactionSource: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = callComposable(composer) {
        // For example, defaults = 48 (bits 4 and 5) gives a range of 0f..1f and steps 0. The
        // slider is then continuous over 0 to 1 whatever range and steps were passed.
        Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = if (given(defaults, 2) && modifier != null) modifier else Modifier,
            enabled = if (given(defaults, 3)) enabled else true,
            valueRange = if (given(defaults, 4)) valueRange else 0f..1f,
            steps = if (given(defaults, 5)) steps else 0,
            onValueChangeFinished = if (given(defaults, 6)) onValueChangeFinished else null,
            colors = if (given(defaults, 7) && colors != null) colors else androidx.compose.material3.SliderDefaults.colors(),
        )
    }
}

/**
 * Text passes every argument unchanged and in order to T.c1_2.a. It casts only fontWeight to
 * FontWeight? and textAlign to TextAlign?, so a value of another type throws ClassCastException.
 */
object TextKt {
    /**
     * Material3's LocalTextStyle, exposed as a static field for compiled code to read directly.
     */
    @JvmField
    val LocalTextStyle: ProvidableCompositionLocal<TextStyle> = androidx.compose.material3.LocalTextStyle

    /** Material3's Text, in compiled argument order: the same as T.c1_2.a. */
    @JvmStatic
    fun Text(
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
