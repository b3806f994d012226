/*
 * The source form's actions, state and view model as ads/bridge/PlayerEventForwarder (kind 6)
 * drives them: a changed URL becomes the state's source and id with its tracks; a load request
 * loads the state's id. Nothing in the first commit builds the view model.
 */
package ui.source

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch as launchIn

sealed interface SourceAction

data class UrlChanged(val value: TextFieldValue) : SourceAction

data object LoadRequested : SourceAction

data class SourceState(
    val id: String = "",
    val source: TextFieldValue? = null,
    val ready: Boolean = false,
    val error: String? = null,
    val tracks: List<Pair<String, Boolean>> = emptyList(),
    val loading: Boolean = false,
    val visible: Boolean = false,
)

class SourceViewModel : ViewModel() {
    val mutableState = MutableStateFlow(SourceState())
    val state: StateFlow<SourceState> = mutableState

    fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launchIn(block = block)

    /** Marks the source with this id as loading. */
    suspend fun load(id: String) {
        mutableState.update { if (it.id == id) it.copy(loading = true, error = null) else it }
    }
}
