/*
 * Restarts ProgramCardLayout from a saved modifier and six content slots so Compose can recompose
 * the card by itself; the file-level suppression allows the call to updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app1001.ui.compose.ComposeUtils
import lambdas.ComposableLambda

/** ProgramCardLayout's restart lambda (kind 2): lays the card out again from the same slots. */
class CardRestarter(
    private val modifier: Modifier,
    private val time: ComposableLambda,
    private val thumbnail: ComposableLambda,
    private val title: ComposableLambda,
    private val subtitle: ComposableLambda,
    private val logo: ComposableLambda,
    private val progress: ComposableLambda,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 is set on the saved changed flags, so 4 becomes 5; this forces the layout to
        // recompose instead of skipping.
        ComposeUtils.ProgramCardLayout(modifier, time, thumbnail, title, subtitle, logo, progress, composer, updateChangedFlags(changed or 1))
    }
}
