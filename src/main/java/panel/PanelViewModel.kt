package panel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import screens.ScreenEvent

/** What the panel asks of its view model: refresh, or select an item. */
sealed interface PanelAction {
    data object Refresh : PanelAction

    data class Select(val item: Any?) : PanelAction
}

/** The panel's items and the one selected. */
data class PanelUiState(val items: List<String> = emptyList(), val selected: String? = null)

/**
 * The panel's view model: it shows its items, refreshes them whenever the screen resumes, and
 * goes back once an item is selected.
 */
class PanelViewModel(private val source: () -> List<String>) : ViewModel(), DefaultLifecycleObserver {
    val uiState = MutableStateFlow(PanelUiState())

    val events = MutableSharedFlow<ScreenEvent>(extraBufferCapacity = 1)

    fun onAction(action: Any?) {
        when (action) {
            PanelAction.Refresh -> uiState.update { it.copy(items = source()) }
            is PanelAction.Select -> {
                uiState.update { it.copy(selected = action.item as String?) }
                events.tryEmit(ScreenEvent.Back)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) = onAction(PanelAction.Refresh)
}
