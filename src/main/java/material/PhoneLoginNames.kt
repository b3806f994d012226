/*
 * Exposes Material's text field defaults, Icon and OutlinedTextField as static entry points that
 * take a Composer and flag ints instead of using the composable calling form. Each entry point
 * wraps the real call in a @Composable lambda and invokes it as a (Composer, Int) function with
 * changed 0, so the caller's changed flags are never forwarded. colors yields the TextFieldColors
 * type that the colors argument of outlinedTextField expects.
 */
package material

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/** Material's text field defaults, as compiled code reads them. */
object FieldDefaults {
    /**
     * Exposes the TextFieldDefaults object itself, for callers that reach its members through a
     * field.
     */
    val instance = TextFieldDefaults

    /** The field's minimum height, in dp. */
    val minHeight: Float = TextFieldDefaults.MinHeight.value

    /**
     * outlinedTextFieldColors with the background and the focused and unfocused border colours
     * given (the call's other colours stay at their defaults).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun colors(
        textColor: Long, disabledTextColor: Long, backgroundColor: Color, cursorColor: Long, focusedBorderColor: Color,
        unfocusedBorderColor: Color, disabledBorderColor: Long, composer: Composer, default: Int,
    ): TextFieldColors {
        // Only the background, focused border and unfocused border colours are passed. The Long
        // colour arguments and the default mask are not read, so those colours stay at Material's
        // defaults.
        val content: @Composable () -> TextFieldColors = {
            TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = backgroundColor,
                focusedBorderColor = focusedBorderColor,
                unfocusedBorderColor = unfocusedBorderColor,
            )
        }
        // The cast relies on the composable calling form, which appends a composer and a changed
        // int. The TextFieldColors built inside the lambda comes back as that call's return value.
        return (content as (Composer, Int) -> TextFieldColors)(composer, 0)
    }
}

/** Material's Icon, for compiled code that passes the composer itself. */
object IconComposables {
    /**
     * The painter, description, modifier and tint are used as passed. The changed and default ints
     * are not read, so no argument falls back to Icon's default.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, default: Int) {
        val content: @Composable () -> Unit = { Icon(painter, contentDescription, modifier, tint) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** Material's OutlinedTextField, for compiled code that passes the composer itself. */
object TextFieldComposables {
    /** The arguments come in OutlinedTextField's order; a bit set in [default] leaves that argument at its default. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun outlinedTextField(
        value: TextFieldValue, onValueChange: (Any?) -> Any?, modifier: Modifier, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, isError: Boolean,
        visualTransformation: VisualTransformation?, keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions?,
        singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?, shape: Shape, colors: TextFieldColors,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        // given(bit) is true when the bit is clear, which means the argument was supplied. Bits
        // follow OutlinedTextField's parameter positions: for example, 3 is enabled, 6 is label,
        // 14 is singleLine and 15 is maxLines. For example, a default value with bits 14 and 15
        // set gives singleLine false and maxLines Int.MAX_VALUE.
        fun given(bit: Int) = default and (1 shl bit) == 0
        // The label, placeholder and icon slots are cast to nullable composables only when given;
        // otherwise they are null. enabled falls back to true, while readOnly, isError and
        // singleLine fall back to false. textStyle, keyboardOptions, shape and colors are used as
        // passed, whatever the mask holds. interactionSource, changed and changed1 are not read.
        val content: @Composable () -> Unit = {
            OutlinedTextField(
                value,
                { onValueChange(it) },
                modifier,
                enabled = !given(3) || enabled,
                readOnly = given(4) && readOnly,
                textStyle = textStyle,
                label = if (given(6)) label as (@Composable () -> Unit)? else null,
                placeholder = if (given(7)) placeholder as (@Composable () -> Unit)? else null,
                leadingIcon = if (given(8)) leadingIcon as (@Composable () -> Unit)? else null,
                trailingIcon = if (given(9)) trailingIcon as (@Composable () -> Unit)? else null,
                isError = given(10) && isError,
                visualTransformation = if (given(11) && visualTransformation != null) visualTransformation else VisualTransformation.None,
                keyboardOptions = keyboardOptions,
                keyboardActions = if (given(13) && keyboardActions != null) keyboardActions else KeyboardActions.Default,
                singleLine = given(14) && singleLine,
                maxLines = if (given(15)) maxLines else Int.MAX_VALUE,
                minLines = if (given(16)) minLines else 1,
                shape = shape,
                colors = colors,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
