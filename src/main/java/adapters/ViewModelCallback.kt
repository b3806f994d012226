package adapters

import items.ContainerItemsState
import kotlinx.coroutines.flow.update
import module.ContainerViewModel

/**
 * A view model's callback (an R8 merge). Kind 9 (module/FetchContainersCoroutine.kt) takes the
 * list of every container's items state and sets the section's ui state from it: loading while
 * any container loads, an error when every container failed, no content when all are loaded and
 * none holds an item.
 */
class ViewModelCallback(private val viewModel: ContainerViewModel, private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            else -> {
                val states = (value as List<*>).map { it as ContainerItemsState }
                val isLoading = states.any { it.isLoading }
                val isError = states.isNotEmpty() && states.all { it.isError }
                viewModel.uiState.update {
                    it.copy(
                        isLoading = isLoading,
                        isError = isError,
                        hasNoContent = !isLoading && !isError && states.all { state -> state.items.isEmpty() },
                    )
                }
            }
        }
    }
}
