/*
 * Recomposes the player's info overlay when its restart scope fires, by calling InfoOverlay again
 * with the state and modifier captured at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.player3.PlayerViewState
import app1001.ui.compose.ComposeUtils

/** InfoOverlay's restart lambda (kind 20): composes the overlay again with the same arguments. */
class ComponentRestarter(
    private val changed: Int,
    private val kind: Int,
    private val state: PlayerViewState,
    private val modifier: Modifier,
    private val flag: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 0 of the saved changed flags makes the restarted call recompose instead of
        // skipping.
        ComposeUtils.InfoOverlay(state, modifier, composer, updateChangedFlags(changed or 1))
    }
}
