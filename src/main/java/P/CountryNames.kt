/*
 * Rebuilds Material's TextField from a flat compiled argument list and composes it under the
 * caller's composer. Each optional argument is checked against the mask and otherwise replaced
 * with TextField's usual default. Untyped slots are cast to the types TextField expects. For the
 * style, visual transformation, keyboard options and actions, interaction source, shape and
 * colors, a null argument also falls back to the default.
 */
package P

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Material's TextField as compiled code calls it: its parameters in order, then the composer, the
 * changed flags and the defaults mask (a set bit leaves that parameter at its default).
 */
object D3_2 {
    /**
     * Bits count from 0 at value, so bit 2 is modifier and bit 19 is colors. Value and
     * onValueChange are always used. Both changed flags are ignored, and 0 is passed on.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun b(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, label: Any?, placeholder: Any?, leadingIcon: Any?,
        trailingIcon: Any?, isError: Boolean, visualTransformation: Any?, keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?,
        shape: Any?, colors: Any?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) {
        // With mask 0b1000 (bit 3), enabled stays true even when false is passed; with mask 0,
        // every argument is taken as given.
        fun set(bit: Int) = mask and (1 shl bit) == 0
        // The maxLines default depends on singleLine. When bit 15 is set and singleLine was passed
        // as true, maxLines becomes 1; otherwise it becomes Int.MAX_VALUE. The fallback
        // interaction source is remembered, so it survives recomposition.
        val field: @Composable () -> Unit = {
            TextField(
                value = value,
                onValueChange = onValueChange as (String) -> Unit,
                modifier = if (set(2)) modifier ?: Modifier else Modifier,
                enabled = if (set(3)) enabled else true,
                readOnly = if (set(4)) readOnly else false,
                textStyle = if (set(5) && textStyle != null) textStyle else androidx.compose.material.LocalTextStyle.current,
                label = if (set(6)) label as (@Composable () -> Unit)? else null,
                placeholder = if (set(7)) placeholder as (@Composable () -> Unit)? else null,
                leadingIcon = if (set(8)) leadingIcon as (@Composable () -> Unit)? else null,
                trailingIcon = if (set(9)) trailingIcon as (@Composable () -> Unit)? else null,
                isError = if (set(10)) isError else false,
                visualTransformation = if (set(11) && visualTransformation != null) visualTransformation as VisualTransformation else VisualTransformation.None,
                keyboardOptions = if (set(12) && keyboardOptions != null) keyboardOptions else KeyboardOptions.Default,
                keyboardActions = if (set(13) && keyboardActions != null) keyboardActions else KeyboardActions.Default,
                singleLine = if (set(14)) singleLine else false,
                maxLines = if (set(15)) maxLines else if (set(14) && singleLine) 1 else Int.MAX_VALUE,
                minLines = if (set(16)) minLines else 1,
                interactionSource = if (set(17) && interactionSource != null) interactionSource as MutableInteractionSource else remember { MutableInteractionSource() },
                shape = if (set(18) && shape != null) shape as Shape else TextFieldDefaults.TextFieldShape,
                colors = if (set(19) && colors != null) colors as TextFieldColors else TextFieldDefaults.textFieldColors(),
            )
        }
        (field as (Composer, Int) -> Unit)(composer, 0)
    }
}
