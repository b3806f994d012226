package module

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The section's events for its view model (ContainerSectionHost's processEvent reference). */
typealias ContainerEvent = ContainerAction

/**
 * OnFetchFromContainer loads the container's next page from its offset; the page is appended once
 * it comes. A container already loading, or with nothing more to load, ignores it.
 */
fun ContainerViewModel.processEvent(event: ContainerEvent) {
    when (event) {
        is OnFetchFromContainer -> {
            val itemsFlow = itemsByContainer[event.container] ?: return
            val current = itemsFlow.value
            if (current.isLoading || current.isLoadingMore || !current.hasMore) return
            itemsFlow.update { it.copy(isLoadingMore = true) }
            viewModelScope.launch {
                FetchContainerCoroutine(this@processEvent, event.container, event.offset).fetchContainer()
            }
        }
    }
}
