package widgets

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import components.PanelComponents
import options.OptionsUiState

/** The app's buttons and the options list, for compiled code that passes the composer itself. */
object Widgets {
    /**
     * The filled button: its text, onClick, modifier, then icon, loading and styling arguments
     * (left at their defaults by the callers), and its test tag.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun PrimaryButton(
        text: String, onClick: Function0<*>, modifier: Modifier?, icon: Any?, loading: Boolean, outlined: Boolean, small: Boolean,
        containerColor: Any?, contentColor: Any?, color: Long, testTag: String?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) {
        val button: @Composable () -> Unit = {
            Button({ onClick() }, (modifier ?: Modifier).testTag(testTag.orEmpty()), enabled = !(mask and 16 == 0 && loading)) { Text(text) }
        }
        (button as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The outlined button: its text, onClick, test tag and modifier, then styling flags left at their defaults. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun SecondaryButton(
        text: String, onClick: Function0<*>, testTag: String?, modifier: Modifier?, loading: Boolean, small: Boolean, inverted: Boolean,
        composer: Composer, changed: Int, mask: Int,
    ) {
        val button: @Composable () -> Unit = {
            OutlinedButton({ onClick() }, (modifier ?: Modifier).testTag(testTag.orEmpty())) { Text(text) }
        }
        (button as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The options (a click chooses one), a spinner while loading, and refresh. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun OptionsContent(uiState: OptionsUiState, loading: Boolean, onRefresh: Function0<*>, onSelect: Function1<*, *>, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            PanelComponents.ItemList(uiState.options, uiState.selected, loading, onRefresh, onSelect as (Any?) -> Any?)
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
