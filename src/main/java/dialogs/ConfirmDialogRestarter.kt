/*
 * Recomposes ConfirmDialog with the arguments captured at its last call when Compose restarts that
 * scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app1001.ui.compose.ComposeUtils

/** ConfirmDialog's restart lambda: composes the dialog again with the same arguments (kinds 0 and 1 alike). */
class ConfirmDialogRestarter(
    private val visible: Boolean,
    private val onCancel: () -> Unit,
    private val onClosePopUp: () -> Unit,
    private val onConfirm: () -> Unit,
    private val showProgress: Boolean,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 1 of the changed flags forces the dialog to recompose instead of skipping on
        // unchanged arguments.
        ComposeUtils.ConfirmDialog(visible, onCancel, onClosePopUp, onConfirm, showProgress, composer, updateChangedFlags(changed or 1))
    }
}
