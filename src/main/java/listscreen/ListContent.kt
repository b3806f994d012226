package listscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import lists.ListViewState
import module.ContainerItem

/**
 * A paged list screen's body: the items in [columns] columns; the last item asks for the next
 * page while more exist, an item click goes to onItemClick, and a spinner shows while a page loads
 * if showLoading.
 */
class ListContent(
    private val viewState: ListViewState,
    private val loadNextPage: () -> Unit,
    private val showLoading: Boolean,
    private val columns: Int,
    private val onItemClick: (Any?) -> Unit,
) : (PaddingValues, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Box(Modifier.fillMaxSize()) {
                LazyVerticalGrid(GridCells.Fixed(columns.coerceAtLeast(1)), contentPadding = padding) {
                    itemsIndexed(viewState.items) { index, item ->
                        ContainerItem(item, index == viewState.items.lastIndex, viewState.hasMore && !viewState.isLoading, onItemClick, loadNextPage)
                    }
                }
                if (showLoading && (viewState.isLoading || viewState.isLoadingMore)) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
