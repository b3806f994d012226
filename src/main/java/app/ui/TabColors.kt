/*
 * Colours come back as State so that a composable reading them recomposes when an implementation
 * animates or changes them.
 */
package app.ui

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/** The colors of the code-entry cells (indicator/IndicatorComponents.kt, TabIndicatorModifier.kt). */
interface TabColors {
    @Composable
    fun textColor(enabled: Boolean): State<Color>

    @Composable
    fun cursorColor(selected: Boolean): State<Color>

    /**
     * The interaction source lets an implementation follow presses or focus as well as the two
     * flags.
     */
    @Composable
    fun borderColor(animated: Boolean, hovered: Boolean, interactionSource: InteractionSource): State<Color>

    @Composable
    fun indicatorColor(): State<Color>
}
