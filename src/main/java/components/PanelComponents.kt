package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mobile.app.R
import panel.PanelUiState

/** The panel's parts and the settings dialog, for compiled code that passes the composer itself. */
object PanelComponents {
    /** The panel's items (a click selects one), a spinner while loading, and refresh. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun PanelContent(uiState: PanelUiState, loading: Boolean, onRefresh: Function0<*>, onSelect: Function1<*, *>, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            ItemList(uiState.items, uiState.selected, loading, onRefresh, onSelect as (Any?) -> Any?)
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The settings entry and its dialog: the entry shows the dialog (onShow); while visible, the
     * dialog opens the settings (onOpenSettings) or closes (onHide).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun SettingsDialog(visible: Boolean, onShow: Function0<*>, onHide: Function0<*>, onOpenSettings: Function0<*>, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            TextButton({ onShow() }, Modifier.testTag("settings_button")) { Text(stringResource(R.string.settings_label)) }
            if (visible) {
                AlertDialog(
                    onDismissRequest = { onHide() },
                    confirmButton = {
                        TextButton({ onOpenSettings() }, Modifier.testTag("settings_open_button")) { Text(stringResource(R.string.open_settings_label)) }
                    },
                    dismissButton = {
                        TextButton({ onHide() }, Modifier.testTag("settings_dismiss_button")) { Text(stringResource(R.string.cancel_label)) }
                    },
                    text = { Text(stringResource(R.string.settings_label)) },
                )
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A list of items, the selected one marked, with a spinner while loading and refresh. */
    @Composable
    fun ItemList(items: List<String>, selected: String?, loading: Boolean, onRefresh: Function0<*>, onSelect: (Any?) -> Any?) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            if (loading) CircularProgressIndicator(Modifier.testTag("list_loading"))
            for (item in items) {
                Text(
                    if (item == selected) "* $item" else item,
                    Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(8.dp).testTag("item_$item"),
                )
            }
            TextButton({ onRefresh() }, Modifier.testTag("refresh_button")) { Text(stringResource(R.string.refresh_label)) }
        }
    }
}
