package app.selection

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** What a selection list asks of its view model (app/ads/AdEventDispatcher.kt kind 20). */
sealed interface SelectionAction {
    data object Refresh : SelectionAction

    data class Select(val item: Any?) : SelectionAction
}

/** A list of items loaded by load, and the item the user selected. */
class SelectionViewModel(private val load: suspend () -> List<Any?>) : ViewModel() {
    val items = MutableStateFlow<List<Any?>>(emptyList())
    val selected = MutableStateFlow<Any?>(null)

    suspend fun refresh() {
        items.value = load()
    }

    suspend fun select(item: Any?) {
        selected.value = item
    }
}
