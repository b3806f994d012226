/*
 * Keeps every argument of one PagedListScreen call so that the runtime can compose that screen
 * again on its own. Invoking it replays the call with the stored values and the same defaults
 * mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package listscreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app1001.ui.compose.ComposeUtils
import lists.ListViewState

/** PagedListScreen's restart lambda: composes the screen again with the same arguments and default mask. */
class ListScreenRestarter(
    private val topBarTitle: String,
    private val actions: ((Composer, Int) -> Unit)?,
    private val viewState: ListViewState,
    private val showLoading: Boolean,
    private val loadNextPage: () -> Unit,
    private val onBack: (() -> Unit)?,
    private val onItemClick: (Any?) -> Unit,
    private val columns: Int,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * force is not read. Instead, the stored changed value with bit 0 set, passed through
     * updateChangedFlags, goes to the call.
     */
    override fun invoke(composer: Composer, force: Int) {
        ComposeUtils.PagedListScreen(
            topBarTitle, actions, viewState, showLoading, loadNextPage, onBack, onItemClick, columns,
            composer, updateChangedFlags(changed or 1), defaults,
        )
    }
}
