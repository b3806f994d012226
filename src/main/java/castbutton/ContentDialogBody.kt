package castbutton

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mobile.app.R

/**
 * The body of the cast button's dialog (app/player4 ContentDialog): the content provider's
 * content can't be cast, and OK dismisses it.
 */
@Composable
fun ContentDialogBody(contentProvider: String, onDismiss: () -> Unit) {
    Surface {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.cast_unavailable_for_provider, contentProvider))
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cast_dialog_ok)) }
        }
    }
}
