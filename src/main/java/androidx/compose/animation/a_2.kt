// animation's AnimatedVisibility under its shrunk name (app1001/ui/compose/ComposeUtils.kt SlideInOverlay).
package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lambdas.callComposable
import lambdas.composableAs

object a_2 {
    /** AnimatedVisibility(visible, modifier, enter, exit, label, content); a set bit 4 in [defaults] keeps the default label. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun c(
        visible: Boolean, modifier: Modifier, enter: EnterTransition, exit: ExitTransition, label: String?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) = callComposable(composer) {
        AnimatedVisibility(
            visible, modifier, enter, exit,
            if (defaults and 16 == 0 && label != null) label else "AnimatedVisibility",
            composableAs<@Composable AnimatedVisibilityScope.() -> Unit>(content),
        )
    }
}
