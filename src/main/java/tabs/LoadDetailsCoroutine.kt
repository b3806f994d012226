package tabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lambdas.callComposable

/** The tab composable as compiled code calls it (PagerItemContent kind 0): the label, clickable unless disabled. */
object LoadDetailsCoroutine {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun tabItem(
        onClick: () -> Any?, modifier: Modifier, disabled: Boolean, interactionSource: Any?, indication: Any?,
        content: Any, composer: Composer, changed: Int,
    ) = callComposable(composer) {
        Box(modifier.clickable(enabled = !disabled) { onClick() }) {
            (content as (Composer, Int) -> Unit)(androidx.compose.runtime.currentComposer, 0)
        }
    }
}
