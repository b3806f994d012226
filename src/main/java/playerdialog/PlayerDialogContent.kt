/*
 * Lays out the player dialog's two actions in a column, a filled confirm button above a text-style
 * cancel button, each calling straight back to the host's lambda; the dialog decides nothing
 * itself.
 */
package playerdialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import mobile.app.R

/** The player dialog's body (app/player3/SubscriptionGraceContent.kt PlayerDialogHost): confirm and cancel. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun PlayerDialogContent(
    modifier: Modifier,
    dialogState: MutableIntState,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    firstState: MutableState<Boolean>,
    secondState: MutableState<Boolean>,
) {
    // The caller's modifier goes on the column, so it sizes and places both buttons together.
    Column(modifier) {
        // Labels come from string resources, so they follow the device's locale.
        Button(onClick = onConfirm) { Text(stringResource(R.string.player_dialog_confirm)) }
        TextButton(onClick = onCancel) { Text(stringResource(R.string.player_dialog_cancel)) }
    }
}
