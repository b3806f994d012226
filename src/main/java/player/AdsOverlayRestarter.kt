/*
 * Compose keeps an instance of this class as the ads overlay's restart block and runs it with a
 * fresh composer when the overlay's scope is invalidated; the file suppressions let it call
 * updateChangedFlags, which the Compose runtime keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.player3.PlayerViewState
import app1001.ui.compose.ComposeUtils

/** AdsOverlay's restart lambda: composes the overlay again with the same arguments (kinds 0 and 1 alike). */
class AdsOverlayRestarter(
    private val modifier: Modifier,
    private val state: PlayerViewState,
    private val adActions: AdActions?,
    private val toggleAdsMuteUnMute: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Or-ing 1 into the saved flags sets the force bit, so the restarted call runs instead of
        // being skipped.
        ComposeUtils.AdsOverlay(modifier, state, adActions, toggleAdsMuteUnMute, composer, updateChangedFlags(changed or 1))
    }
}
