package app.event

import kotlinx.coroutines.flow.Flow

/** A view model whose ui state flow a screen collects (app/ui/screens/CollectFlowCoroutine.kt). */
interface PlayerViewModel {
    val uiState: Flow<Any?>
}
