package placeholders

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app1001.ui.compose.ComposeUtils

/** The placeholder composable as compiled code calls it (PagerItemContent's channel page): the loading program card. */
object Placeholders {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun placeholder(
        modifier: Modifier, shape: Any?, color: Any?, visible: Boolean, a: Any?, b: Any?, c: Any?, fade: Boolean,
        content: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = ComposeUtils.ProgramCardPlaceholder(0, 0, composer, modifier)
}
