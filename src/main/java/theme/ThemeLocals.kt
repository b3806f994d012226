package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

/** The theme's composition locals, as compiled code reads them. */
object ThemeLocals {
    @JvmField
    val LocalAppColors: ProvidableCompositionLocal<AppColors> = theme.LocalAppColors
}

/** The same locals under the name that the detail CTA code uses. */
typealias AppThemeLocals = ThemeLocals

/** Colours that do not follow the theme. */
object AppPalette {
    val accent = Color(0xFFE50914)
}

/** The consent and CTA colours of the scheme, read as functions by compiled code. */
fun AppColors.sheetBackground(): Color = Color(0xFF1C1C22)

fun AppColors.primaryText(): Color = Color.White

fun AppColors.secondaryText(): Color = Color(0xFFB3B3B3)

fun AppColors.contentColor(): Color = Color.White
