package consent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.consent.ui.ConsentScreenLambda
import app1001.common.domain.model.consent.ConsentUserResponse
import mobile.app.R

/**
 * The consent composables, for compiled code that passes the composer itself. The screen and the
 * sheet's content each show their text, a confirm or option button and a dismiss button.
 */
object ConsentComposables {
    /**
     * The consent screen: the text, confirm (enabled by [isEnabled]) and dismiss. Each button hands
     * the response to its callback. ConsentScreenLambda restarts it.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ConsentScreen(
        response: ConsentUserResponse?,
        text: String?,
        isEnabled: Boolean,
        onConfirm: ((Any?) -> Any?)?,
        onDismiss: ((Any?) -> Any?)?,
        composer: Composer,
        changed: Int,
    ) {
        val restart = composer.startRestartGroup(-1180254043)
        val content: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(text.orEmpty())
                Button({ onConfirm?.invoke(response) }, Modifier.testTag("consent_confirm_button"), enabled = isEnabled) {
                    Text(stringResource(R.string.confirm_label))
                }
                TextButton({ onDismiss?.invoke(response) }, Modifier.testTag("consent_dismiss_button")) {
                    Text(stringResource(R.string.cancel_label))
                }
            }
        }
        (content as (Composer, Int) -> Unit)(restart, 0)
        restart.endRestartGroup()?.updateScope { next, _ ->
            ConsentScreenLambda(response, text, isEnabled, onConfirm, onDismiss, changed, 0).invoke(next, 0)
        }
    }

    /** The consent sheet's body: the title, the option and dismiss. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun ConsentSheetContent(
        response: ConsentUserResponse,
        title: String,
        onSelect: () -> Any?,
        onDismiss: () -> Any?,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(title)
                Button({ onSelect() }, Modifier.fillMaxWidth().testTag("consent_option_button")) {
                    Text(stringResource(R.string.consent_sheet_option))
                }
                TextButton({ onDismiss() }, Modifier.fillMaxWidth().testTag("consent_sheet_dismiss_button")) {
                    Text(stringResource(R.string.cancel_label))
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
