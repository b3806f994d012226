// The restart lambda of ComposeUtils.ProvideContentColorTextStyle (app1001/ui/compose/ComposeUtils.kt).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package textcolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app1001.ui.compose.ComposeUtils
import text.TextStyle

/** Kind 0 recomposes ProvideContentColorTextStyle with the arguments it was first called with. */
class ContentColorRestarter(
    private val contentColor: Long,
    private val textStyle: TextStyle,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            0 -> ComposeUtils.ProvideContentColorTextStyle(contentColor, textStyle, content, composer, updateChangedFlags(changed or 1))
        }
    }
}
