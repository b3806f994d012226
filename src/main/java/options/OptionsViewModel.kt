package options

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import choices.OptionsActions
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import screens.ScreenEvent

/** The options on offer and the one chosen. */
data class OptionsUiState(val options: List<String> = emptyList(), val selected: String? = null)

/**
 * The options screen's view model: it lists the options, refreshes them whenever the screen
 * resumes, and goes back once one is chosen.
 */
class OptionsViewModel(private val source: () -> List<String>) : ViewModel(), OptionsActions, DefaultLifecycleObserver {
    val uiState = MutableStateFlow(OptionsUiState())

    val events = MutableSharedFlow<ScreenEvent>(extraBufferCapacity = 1)

    override fun refresh() = uiState.update { it.copy(options = source()) }

    override fun select(option: String) {
        uiState.update { it.copy(selected = option) }
        events.tryEmit(ScreenEvent.Back)
    }

    override fun onResume(owner: LifecycleOwner) = refresh()
}
