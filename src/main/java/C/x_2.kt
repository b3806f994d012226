/*
 * Builds the lazy list from the view model's per-container state flows. Each container becomes one
 * keyed item that collects its own flow. The item draws nothing while the container is empty, and
 * it asks the view model for more through OnFetchFromContainer.
 */
package C

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import module.ContainerItem
import module.ContainerViewModel
import module.OnFetchFromContainer
import module.processEvent

/**
 * The list content of the container section (module/ContainerSectionHost.kt): one row per
 * container that holds items, its title (a click hands the container on) over its items in a
 * horizontal list that loads the next page when its last item is shown.
 */
class x_2(
    private val vm: ContainerViewModel,
    private val onItemEvent: (Any?) -> Unit,
    private val onContainerEvent: (Any?) -> Unit,
    @Suppress("unused") private val onActionEvent: (Any?) -> Unit,
    @Suppress("unused") private val onListAction: () -> Unit,
    @Suppress("unused") private val offsetState: State<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        for ((container, flow) in vm.stateByContainer) {
            // Lazy list keys must be unique, so each container's hashCode has to differ from the
            // others.
            scope.item(key = container.hashCode()) {
                // The flow is collected inside the item, so a new page recomposes only this
                // container's row.
                val state by flow.collectAsState()
                // An empty container still takes a list item slot but shows no title and no row.
                if (state.items.isNotEmpty()) {
                    Column {
                        Text(
                            text = container.title,
                            modifier = Modifier.clickable { onContainerEvent(container) }.padding(8.dp),
                        )
                        LazyRow {
                            itemsIndexed(state.items) { index, item ->
                                ContainerItem(item, index == state.items.lastIndex, state.hasMore, onItemEvent) {
                                    // The offset is the current item count: with 20 items shown,
                                    // the next page is asked for from offset 20.
                                    vm.processEvent(OnFetchFromContainer(container, state.items.size))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
