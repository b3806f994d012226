package home

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import app1001.common.domain.model.Asset
import app1001.ui.compose.ComposeUtils
import module.OnFetchFromContainer
import module.processEvent
import app.ui.page.containerViewModel
import routes.AssetListRoute

/**
 * A container's list: ComposeUtils.PagedListScreen over the list's one container, loading the next
 * page while more exist; an item opens its details, back closes the list.
 */
@Composable
fun AssetListScreen(route: AssetListRoute, navigator: HomeNavigator) {
    val container = route.container()
    val viewModel = containerViewModel("list/$route", listOf(container))
    val state by viewModel.stateByContainer.getValue(container).collectAsState()
    BackHandler(onBack = navigator::closeList)
    ComposeUtils.PagedListScreen(
        route.title, null, state, true,
        { viewModel.processEvent(OnFetchFromContainer(container, state.items.size)) },
        navigator::closeList,
        { item -> if (item is Asset) navigator.openAsset(item) },
        route.layout.columns, currentComposer, 0, 0,
    )
}
