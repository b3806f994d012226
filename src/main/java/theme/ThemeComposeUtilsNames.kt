// The app theme's composable and typography local, as compiled code (app1001/ui/compose/ComposeUtils.kt) calls them.
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import lambdas.callComposable
import lambdas.composableAs

/** The app's text styles, read by its screens through LocalAppTypography. */
val LocalAppTypography: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { AppTypography() }

object ThemeKt {
    /**
     * AppTheme(colors, typography, content): provides the colours and text styles to [content]. A
     * set bit 1 in [defaults] keeps the default typography.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun AppTheme(colors: AppColors, typography: AppTypography?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        callComposable(composer) {
            CompositionLocalProvider(
                ThemeLocals.LocalAppColors provides colors,
                LocalAppTypography provides (if (defaults and 2 == 0 && typography != null) typography else AppTypography()),
                content = composableAs<@Composable () -> Unit>(content),
            )
        }
}
