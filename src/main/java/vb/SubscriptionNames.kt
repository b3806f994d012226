// Compose's Dialog under its shrunk name (app/player3/SubscriptionGraceContent.kt PlayerDialogHost).
package vb

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

object l_2 {
    @Composable
    fun c(onDismissRequest: () -> Unit, properties: DialogProperties, content: @Composable () -> Unit) =
        Dialog(onDismissRequest, properties, content)
}
