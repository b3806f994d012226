/*
 * Loads one container's items from the repository and collects them into the view model through
 * ContainerItemsCollector.
 */
package module

import adapters.FlowAdapter

import app1001.common.domain.model.cms.Container

import kotlinx.coroutines.flow.Flow

import mapping.MappedFlow

import progress.ContinueWatchingLoader
import progress.WatchProgressStore

import repository.ContainerItemsFetcher
import repository.RecommendationsFetcher

class FetchContainerCoroutine(
    val viewModel: ContainerViewModel,
    val container: Container,
    val offset: Int,
) {
    // Picks the item source for the container and collects it into the view model.
    suspend fun fetchContainer() {
        val repository = viewModel.repository
        // A ContinueWatching item type wins over any recommendationId. Otherwise a non-empty
        // recommendationId uses RecommendationsFetcher, and only the remaining case passes offset
        // to ContainerItemsFetcher.
        val itemsFlow: Flow<*> = if (container.template.itemType is Container.ItemType.ContinueWatching) {
            val continueWatching = repository.continueWatching
            // Throws ClassCastException when progressSource is not a WatchProgressStore.
            val entries = (continueWatching.progressSource as WatchProgressStore).entries
            val latest = Wf.e0_2.z(FlowAdapter(entries, 7), ContinueWatchingLoader(null, continueWatching, 1))
            MappedFlow(latest, repository, 1)
        } else if (container.recommendationId.length > 0) {
            P.O2_2(RecommendationsFetcher(repository, container, null))
        } else {
            P.O2_2(ContainerItemsFetcher(repository, container, offset, null))
        }
        // Collection lasts until the chosen flow completes or the launching coroutine is
        // cancelled.
        itemsFlow.collect(ContainerItemsCollector(viewModel, container))
    }
}
