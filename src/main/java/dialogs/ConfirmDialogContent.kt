/*
 * Draws a confirm dialog's body on a padded surface, with confirm, cancel and close controls in
 * one row. It is a (Composer, Int) function object, so it can be passed where a composable slot is
 * expected. Nothing here changes state: each control only calls its own callback, so hiding the
 * dialog or clearing showProgress is up to the caller.
 */
package dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mobile.app.R

/**
 * The confirm dialog's body: confirm (a spinner in its place while showProgress), cancel and
 * close (an icon) buttons, each calling its own callback.
 */
class ConfirmDialogContent(
    private val onConfirm: () -> Unit,
    private val showProgress: Boolean,
    private val onCancel: () -> Unit,
    private val onClosePopUp: () -> Unit,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Surface {
                Column(Modifier.padding(16.dp)) {
                    Row {
                        // While showProgress is true the confirm button is gone, so it cannot be
                        // pressed again. Cancel and close stay active.
                        if (showProgress) {
                            CircularProgressIndicator(Modifier.size(24.dp))
                        } else {
                            TextButton(onClick = onConfirm) { Text(stringResource(R.string.confirm_label)) }
                        }
                        TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel_label)) }
                        // The button shows only an icon, so "Close" is what screen readers
                        // announce.
                        IconButton(onClick = onClosePopUp) { Icon(Icons.Filled.Close, contentDescription = "Close") }
                    }
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
