package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import components.PanelComponents
import options.OptionsUiState

/** The app's buttons and the options list, for compiled code that passes the composer itself. */
object Widgets {
    /** The filled button under the name that the country picker calls: controls.TextButton. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun PrimaryButton(
        text: String, onClick: Function0<*>, modifier: Modifier?, badgeCount: Int?, enabled: Boolean, selected: Boolean, loading: Boolean,
        contentColor: Color?, backgroundColor: Color?, tint: Long, testTag: String, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = controls.TextButton(
        text, onClick as () -> Unit, modifier ?: Modifier, badgeCount, enabled, selected, loading, contentColor, backgroundColor, tint, testTag,
        composer, changed, changed1, mask,
    )

    /**
     * The outlined button with its colours and shape left at their defaults: controls.OutlinedButton.
     * The mask's bits for enabled, selected and loading (16, 32, 64) carry over.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun SecondaryButton(
        text: String, onClick: Function0<*>, testTag: String, modifier: Modifier?, enabled: Boolean, selected: Boolean, loading: Boolean,
        composer: Composer, changed: Int, mask: Int,
    ) = controls.OutlinedButton(
        text, onClick as () -> Unit, testTag, modifier ?: Modifier, enabled, selected, loading, 0L, Color.Unspecified, androidx.compose.ui.graphics.RectangleShape,
        composer, changed, mask or 0x380,
    )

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
