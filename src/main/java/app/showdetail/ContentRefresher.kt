/*
 * Refreshes the content repository, and clears the refreshing flag only after that call returns.
 */
package app.showdetail

import kotlinx.coroutines.flow.update

class ContentRefresher(private val viewModel: ShowDetailViewModel) {
    suspend operator fun invoke() {
        val vm = viewModel
        vm.contentRepository.refresh(false)
        vm._uiState.update { it ->
            it.copy(
                refreshing = false
            )
        }
    }
}
