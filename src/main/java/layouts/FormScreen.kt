/*
 * Draws a form with the composer passed in: an outlined field showing a TextFieldState's text, its
 * message under it if there is one, then submit and cancel buttons. Edits go to onChange as
 * strings, and the buttons call onSubmit and onCancel. The state is never changed here, so the
 * caller has to feed new text back in through value.
 */
package layouts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.TextFieldState
import mobile.app.R

/** The form screen, for compiled code that passes the composer itself. */
object FormScreen {
    /** The field with its message, submit (a spinner while loading) and cancel. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun FormContent(
        value: TextFieldState, loading: Boolean, onChange: Function1<*, *>, onSubmit: Function0<*>, onCancel: Function0<*>,
        composer: Composer, changed: Int,
    ) {
        // Built as a composable lambda and invoked with the given composer and changed 0, so the
        // changed argument is not used.
        val content: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                OutlinedTextField(value.text, onChange as (String) -> Unit, Modifier.fillMaxWidth().testTag("form_field"))
                value.message?.let { Text(it, Modifier.testTag("form_message")) }
                // While loading, a spinner takes the submit button's place, so submit cannot be
                // pressed again until loading ends; cancel stays shown.
                if (loading) {
                    CircularProgressIndicator(Modifier.testTag("form_loading"))
                } else {
                    Button({ onSubmit() }, Modifier.fillMaxWidth().testTag("form_submit_button")) {
                        Text(stringResource(R.string.confirm_label))
                    }
                }
                TextButton({ onCancel() }, Modifier.fillMaxWidth().testTag("form_cancel_button")) {
                    Text(stringResource(R.string.cancel_label))
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
