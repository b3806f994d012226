/*
 * Adds a selection indicator to a tab cell, drawn either as a bottom line or as a shaped border,
 * with thickness and color taken from TabColors. When animated, the thickness moves toward the
 * selected or unselected target over 150 ms. Otherwise it stays at indicatorHeight whatever the
 * selection. IndicatorStyle.None leaves the chain unchanged.
 */
package indicator

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import app.ui.TabColors

fun Modifier.indicator(
    style: IndicatorStyle,
    animated: Boolean,
    selected: Boolean,
    hovered: Boolean,
    interactionSource: MutableInteractionSource,
    colors: TabColors,
    indicatorWidth: Dp,
    indicatorHeight: Dp,
    indicatorShape: Shape
): Modifier = composed {
    // Returning the empty Modifier from composed adds nothing to the chain.
    if (style == IndicatorStyle.None) return@composed Modifier
    val colorsChecked = colors.borderColor(animated, hovered, interactionSource)
    // Selected cells target indicatorWidth and others indicatorHeight, so with TabText's defaults
    // a selected cell gets 2.dp and the others 1.dp.
    val transitionWidth = if (selected) indicatorWidth else indicatorHeight

    val widthAnimated = when (animated) {
        true -> animateDpAsState(
            targetValue = transitionWidth,
            animationSpec = tween(
                durationMillis = 150
            )
        )

        // Without animation the thickness ignores selection entirely.
        false -> rememberUpdatedState(indicatorHeight)
    }

    val containerWidth = rememberUpdatedState(BorderStroke(widthAnimated.value, SolidColor(colorsChecked.value)))
    when {
        (style == IndicatorStyle.Line) -> {
            val indicatorBorder = containerWidth.value
            Modifier.drawWithContent {
                drawContent()
                // Line along the bottom edge
                val strokeWidth = indicatorBorder.width.toPx()
                // Centers the stroke on y so its whole width stays inside the bottom edge: a 4px
                // stroke in a 40px-tall cell sits at y 38.
                val y = size.height - strokeWidth / 2
                drawLine(indicatorBorder.brush, Offset(0f, y), Offset(size.width, y), strokeWidth)
            }
        }

        else -> {
            val border = containerWidth.value
            // Other styles outline the whole cell with the same stroke, following indicatorShape.
            Modifier.border(border.width, border.brush, indicatorShape)
        }
    }
}
