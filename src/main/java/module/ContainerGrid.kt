/*
 * Shows a container's items as an adaptive grid that asks for the next page from its last item.
 * show() is entered with a raw Composer, so it casts its callback and runs a composable lambda
 * directly with that composer; Grid then collects the container state and recomposes as pages are
 * appended.
 */
package module

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import items.ContainerItemsState
import kotlinx.coroutines.flow.StateFlow

/**
 * A page's only container when it is a grid: its items in a vertical grid that loads the next
 * page (onEvent(container, offset)) when its last item is shown and the server holds more.
 */
object ContainerGrid {
    /**
     * changed is not read; the inner lambda is invoked with 0 as its own mask.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun show(
        contentPadding: PaddingValues,
        gridState: StateFlow<ContainerItemsState>,
        onEvent: Function2<*, *, *>,
        onItemEvent: (Any?) -> Unit,
        pageSize: Int,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) {
        // A Function2 with star types cannot be invoked, so it is viewed as taking two Any?
        // arguments: the container and the count of items already shown.
        val loadMore = onEvent as (Any?, Any?) -> Unit
        // At runtime a composable lambda takes the Composer and a changed mask, which is why the
        // cast below lets it run inside the caller's composition.
        val content: @Composable () -> Unit = { Grid(contentPadding, gridState, loadMore, onItemEvent, pageSize) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun Grid(
        contentPadding: PaddingValues,
        gridState: StateFlow<ContainerItemsState>,
        loadMore: (Any?, Any?) -> Unit,
        onItemEvent: (Any?) -> Unit,
        @Suppress("UNUSED_PARAMETER") pageSize: Int,
    ) {
        // collectAsState recomposes the grid whenever the flow emits, for example after a loaded
        // page is appended.
        val state by gridState.collectAsState()
        // Adaptive(120.dp) fits as many columns of at least 120 dp as the width allows: 360 dp of
        // width gives three columns.
        LazyVerticalGrid(columns = GridCells.Adaptive(120.dp), contentPadding = contentPadding) {
            // Only the item at the last index is marked last, and ContainerItem gets hasMore too,
            // so it is ContainerItem that decides when to call the trailing lambda.
            itemsIndexed(state.items) { index, item ->
                ContainerItem(item, index == state.items.lastIndex, state.hasMore, onItemEvent) {
                    // The offset is the number of items already held: with 20 items the next page
                    // is asked for from offset 20.
                    loadMore(state.container, state.items.size)
                }
            }
        }
    }
}
