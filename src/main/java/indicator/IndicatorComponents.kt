/*
 * Builds a single-line text field that shows a row of fixed-width cells in place of its own text.
 * Each cell shows its character, a dash at the insertion point, or nothing. TabText owns the field
 * and passes each edit to content, together with a flag that is true when the text length equals
 * the cell count. TabIndicator renders one cell and applies the indicator modifier. Focus, read
 * from the shared interaction source, marks the dash cell as selected.
 */
package indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.TabColors

/**
 * Default for spacing, which reaches the indicator as the unselected thickness.
 */
internal val lineWidth = 1.dp
/**
 * Default for padding, which reaches the indicator as the selected thickness.
 */
internal val lineHeight = 2.dp

@Composable
fun TabText(
    value: String,
    modifier: Modifier, index: Int, style: IndicatorStyle,
    width: Dp, height: Dp = 8.dp, content: (String, Boolean) -> Unit,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    selected: Boolean, fontFamily: VisualTransformation = VisualTransformation.None,
    colorsHolder: KeyboardOptions,
    shapeHolder: KeyboardActions = KeyboardActions(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape,
    colors: TabColors,
    padding: Dp = lineHeight,
    spacing: Dp = lineWidth
) {
    // An explicit color in textStyle wins; only an unspecified color falls back to the
    // enabled-state color from colors.
    val textColor = textStyle.color.takeOrElse { colors.textColor(enabled = enabled).value }
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // defaultMinSize only sets a floor, so a larger size from the caller's modifier still applies.
    val fieldModifier = modifier.defaultMinSize(
        minWidth = TextFieldDefaults.MinWidth,
        minHeight = TextFieldDefaults.MinHeight
    )
    val cursorBrush = SolidColor(colors.cursorColor(selected).value)
    // Keyed on index and content so the callback is rebuilt when either changes. With index 4,
    // typing the fourth character sends true; longer text is still passed on, with false.
    val onValueChange: (String) -> Unit = remember(index, content) {
        { newValue -> content(newValue, newValue.length == index) }
    }

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = fieldModifier,
        enabled = enabled,
        textStyle = mergedTextStyle,
        keyboardOptions = colorsHolder,
        keyboardActions = shapeHolder,
        singleLine = true,
        maxLines = 1,
        visualTransformation = fontFamily,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
        decorationBox = {
            // The cells show the characters; the inner text field is not placed.
            val isFocused by interactionSource.collectIsFocusedAsState()
            Row(horizontalArrangement = Arrangement.spacedBy(height, Alignment.CenterHorizontally)) {
                // Draws exactly index cells whatever the text length, so characters past index
                // never appear. The row gap comes from height, while padding and spacing become
                // the indicator thicknesses.
                repeat(index) { cellIndex ->
                    TabIndicator(
                        index = cellIndex,
                        selected = isFocused,
                        enabled = enabled,
                        hovered = selected,
                        indicatorSize = width,
                        colors = colors,
                        shape = shape,
                        textStyle = mergedTextStyle,
                        interactionSource = interactionSource,
                        style = style,
                        width = padding,
                        height = spacing,
                        text = value
                    )
                }
            }
        }
    )
}

@Composable
fun TabIndicator(
    index: Int, selected: Boolean,
    enabled: Boolean,
    hovered: Boolean,
    indicatorSize: Dp,
    colors: TabColors,

    shape: Shape,
    textStyle: TextStyle,
    interactionSource: MutableInteractionSource,
    style: IndicatorStyle,
    width: Dp,
    height: Dp,
    text: String
) {
    // Only the cell at the insertion point counts as checked, and only while the field is focused:
    // for "ab" that is cell 2.
    val checked = text.length == index && selected
    // Text "ab" in four cells gives a, b, -, blank. Once the text fills every cell no dash shows,
    // because no cell has that index.
    val value: String = when (index) {
        text.length -> "-"
        else -> when {
            (index > text.length) -> ""
            else -> {
                "${text[index]}"
            }
        }
    }

    // Both branches tint at 20% alpha. hovered, which TabText fills from selected, picks the
    // border color over the indicator color.
    val backgroundColor = when (hovered) {
        true -> colors.borderColor(true, true, interactionSource).value.copy(alpha = 0.2f)
        false -> colors.indicatorColor().value.copy(alpha = 0.2f)
    }

    // Every cell has the same width and the text-field minimum height, with the tint painted
    // inside shape.
    val defaultModifier = Modifier
        .width(indicatorSize)
        .height(TextFieldDefaults.MinHeight)
        .background(backgroundColor, shape)

    // enabled doubles as the animation switch, so a disabled field keeps a fixed thickness.
    val modifier = defaultModifier.indicator(
        style = style,
        animated = enabled,
        selected = checked,
        hovered = hovered,
        interactionSource = interactionSource,
        colors = colors,
        indicatorWidth = width,
        indicatorHeight = height,
        indicatorShape = shape
    )

    Box(
        modifier = modifier
    ) {
        val fontColor = when {
            // Cells up to and including the insertion point use the enabled text color; later
            // cells use the disabled one, although their text is empty.
            index <= text.length -> colors.textColor(enabled = true).value
            else -> colors.textColor(enabled = false).value
        }

        Text(
            modifier = Modifier.align(Alignment.Center),
            text = value,
            color = fontColor,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}
