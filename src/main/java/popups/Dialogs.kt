// compose-ui's Dialog under the name that compiled code (app1001/ui/compose/ComposeUtils.kt) uses.
package popups

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import lambdas.callComposable
import lambdas.composableAs

/**
 * Takes the call in its compiled shape. The changed and defaults arguments go unused, and the
 * composer goes to callComposable. The untyped content is turned into a no-argument composable by
 * composableAs before Dialog receives it.
 */
object Dialogs {
    /** Dialog(onDismissRequest, properties, content). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Dialog(onDismissRequest: () -> Unit, properties: DialogProperties, content: Any, composer: Composer, changed: Int, defaults: Int) =
        callComposable(composer) { Dialog(onDismissRequest, properties, composableAs<@Composable () -> Unit>(content)) }
}
