package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's colour scheme, read by its screens through LocalAppColors.
 */
@Immutable
data class AppColors(
    val background: Color = Color(0xFF0E0E12),
    val selectedBackground: Color = Color(0xFF3A3A48),
    val dividerColor: Color = Color(0xFF2A2A33),
) {
    /** Secondary text (also read through theme.secondaryText), the accent (a focused field's border) and errors. */
    fun secondaryText(): Color = Color(0xFFB3B3B3)

    fun accent(): Color = AppPalette.accent

    fun error(): Color = Color(0xFFFF5252)
}

val LocalAppColors = staticCompositionLocalOf { AppColors() }
