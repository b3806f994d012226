/*
 * Holds the arguments of one SlideInOverlay call so Compose can run it again with a fresh composer
 * when its scope is invalidated; the suppressions expose the runtime's internal
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package player

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app1001.ui.compose.ComposeUtils
import lambdas.ComposableLambda

/** SlideInOverlay's restart lambda: composes it again with the same arguments. */
class SlideOverlayRestarter(
    private val visible: Boolean,
    private val modifier: Modifier,
    private val content: ComposableLambda,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Setting the low bit forces the restarted call instead of letting it skip.
        ComposeUtils.SlideInOverlay(visible, modifier, content, composer, updateChangedFlags(changed or 1))
    }
}
