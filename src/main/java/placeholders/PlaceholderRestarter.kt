/*
 * Calls ComposeUtils.ProgramCardPlaceholder again with the stored flags, defaults and modifier
 * when Compose restarts the group. The file-level suppression gives access to the runtime's
 * internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package placeholders

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app1001.ui.compose.ComposeUtils

/** ProgramCardPlaceholder's restart lambda (kind 3): composes the placeholder again with the same arguments. */
class PlaceholderRestarter(
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
    private val modifier: Modifier?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Setting the lowest bit of changed forces the recomposition before updateChangedFlags
        // adjusts the flags.
        ComposeUtils.ProgramCardPlaceholder(updateChangedFlags(changed or 1), defaults, composer, modifier)
    }
}
