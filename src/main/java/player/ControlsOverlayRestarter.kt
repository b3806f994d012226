/*
 * Compose keeps an instance as the controls overlay's restart block and calls it with a fresh
 * composer when that scope is invalidated; the file suppressions give access to the runtime's
 * internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.player3.PlayerViewState
import app1001.ui.compose.ComposeUtils

/** ControlsOverlay's restart lambda: composes the overlay again with the same arguments (kinds 0 and 1 alike). */
class ControlsOverlayRestarter(
    private val modifier: Modifier,
    private val state: PlayerViewState,
    private val callbacks: PlayerCallbacks?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The low bit of the changed flags forces the recomposition, so stored arguments are never
        // treated as unchanged.
        ComposeUtils.ControlsOverlay(modifier, state, callbacks, composer, updateChangedFlags(changed or 1))
    }
}
