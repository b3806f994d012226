/*
 * Recomposes ComposeUtils.ProgramList with the arguments captured when it was first composed. The
 * runtime calls it when that scope must be drawn again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package guide

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app1001.ui.compose.ComposeUtils
import lambdas.ComposableLambda
import lazylist.LazyListState

/** ProgramList's restart lambda: composes the list again with the same arguments. */
class ProgramListRestarter(
    private val programs: List<*>,
    private val modifier: Modifier,
    private val lazyListState: LazyListState,
    private val spacing: Float,
    private val itemContent: ComposableLambda,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // "or 1" sets the lowest bit of the stored flags, and updateChangedFlags adjusts them for
        // this new pass. The force value the runtime passes in is ignored.
        ComposeUtils.ProgramList(programs, modifier, lazyListState, spacing, itemContent, composer, updateChangedFlags(changed or 1))
    }
}
