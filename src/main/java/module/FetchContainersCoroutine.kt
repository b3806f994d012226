/*
 * Merges every container's item flow into one list and hands each combined list to the view model.
 */
package module

import adapters.CollectorAdapter
import adapters.ViewModelCallback

import kotlinx.coroutines.flow.combine

class FetchContainersCoroutine(val viewModel: ContainerViewModel) {
    // Combines the item flows of all containers and hands the combined list on.
    suspend fun fetchContainers() {
        // Values follow the insertion order of itemsByContainer, so list positions match
        // containers.
        val flows = viewModel.itemsByContainer.values.toList().toTypedArray()
        combine(*flows) { it.toList() }
            .collect(CollectorAdapter(ViewModelCallback(viewModel, 9), 6))
    }
}
