package module

import app.carousel.CarouselResult
import app1001.common.domain.model.cms.Container
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Takes each loaded page of one container (a Result of CarouselResult) into the view model's
 * items state for that container: a page asked for as "more" is appended, any other replaces the
 * items; a failure of the first page marks the container as failed.
 */
class ContainerItemsCollector(
    private val viewModel: ContainerViewModel,
    private val container: Container,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = value as Result<CarouselResult>
        val itemsFlow = viewModel.itemsByContainer[container] ?: return
        itemsFlow.update { state ->
            result.fold(
                onSuccess = { page ->
                    val items = if (state.isLoadingMore) state.items + page.list else page.list
                    state.copy(
                        items = items,
                        isLoading = false,
                        isError = false,
                        offset = items.size,
                        hasMore = page.hasMore,
                        isLoadingMore = false,
                    )
                },
                onFailure = {
                    state.copy(isLoading = false, isError = !state.isLoadingMore, isLoadingMore = false)
                },
            )
        }
    }
}
