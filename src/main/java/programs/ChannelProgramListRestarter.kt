/*
 * Re-runs ComposeUtils.ChannelProgramList with the arguments captured at construction whenever
 * Compose restarts that scope; the file-wide suppressions let it call updateChangedFlags, which
 * the runtime keeps non-public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package programs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app1001.common.domain.model.Channel
import app1001.ui.compose.ComposeUtils
import lazylist.LazyListState

/** ChannelProgramList's restart lambda: composes the list again with the same arguments. */
class ChannelProgramListRestarter(
    private val channel: Channel?,
    private val programs: List<*>,
    private val modifier: Modifier,
    private val lazyListState: LazyListState,
    private val spacing: Float,
    private val onClick: (Any?) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument is not read; the stored changed flags drive the call.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Setting the lowest bit of the stored flags makes the list recompose rather than skip.
        ComposeUtils.ChannelProgramList(channel, programs, modifier, lazyListState, spacing, onClick, composer, updateChangedFlags(changed or 1))
    }
}
