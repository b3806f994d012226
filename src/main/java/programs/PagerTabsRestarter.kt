/*
 * Re-runs ComposeUtils.PagerTabs with the captured pager state, items, modifier and callback
 * whenever Compose restarts that scope; the suppressions let it reach updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package programs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app1001.ui.compose.ComposeUtils
import com.google.accompanist.pager.PagerState

/** PagerTabs' restart lambda: composes the tabs again with the same arguments (kinds 0 and 1 alike). */
class PagerTabsRestarter(
    private val state: PagerState,
    private val items: List<*>,
    private val modifier: Modifier,
    private val openPlayer: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument is ignored in favour of the stored flags.
     */
    override fun invoke(composer: Composer, force: Int) {
        // The lowest bit forces the tabs to recompose instead of skipping.
        ComposeUtils.PagerTabs(state, items, modifier, openPlayer, composer, updateChangedFlags(changed or 1))
    }
}
