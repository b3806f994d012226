/*
 * Recomposes ProgramCard with the arguments captured at its last call when Compose restarts that
 * scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app1001.common.domain.model.Image
import app1001.ui.compose.ComposeUtils

/** ProgramCard's restart lambda: composes the card again with the same arguments and default mask. */
class ProgramCardRestarter(
    private val modifier: Modifier?,
    private val programTime: String,
    private val image: Image?,
    private val title: String,
    private val description: String?,
    private val channelLogo: Image?,
    private val progress: Float?,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // defaults is passed back unchanged, so each parameter that took its default before takes
        // it again. changed gets bit 1 set, which forces recomposition instead of a skip.
        ComposeUtils.ProgramCard(
            modifier, programTime, image, title, description, channelLogo, progress, composer, updateChangedFlags(changed or 1), defaults,
        )
    }
}
