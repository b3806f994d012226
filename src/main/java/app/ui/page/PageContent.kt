/*
 * Shows a CMS page's title and its containers or, once a container's list is opened, that list in
 * place of the whole page. containerViewModel creates one ContainerViewModel per page id, and
 * PageContent passes it to ContainerSectionHost.Section along with two callbacks, one for item
 * taps and one for container titles. The title callback goes to a HomeNavigator that holds the
 * saveable openList state. The navigator's list is read on every composition, and a non-null value
 * swaps the page for AssetListScreen.
 */
package app.ui.page

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app1001.common.domain.model.Asset
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.ViewAll
import app1001.common.domain.model.cms.Container
import app1001.common.domain.model.cms.Page
import config.ContainerSettings
import home.AssetListScreen
import home.HomeNavigator
import mobile.app.Hilt_Mobile1001Application
import module.ContainerSectionHost
import module.ContainerViewModel
import progress.ContinueWatching
import progress.WatchProgressStore
import repository.ContainerRepository
import routes.AssetListRoute

/**
 * A CMS content page: its title and its containers with their items, through the page's own
 * ContainerViewModel and ContainerSectionHost. A see-all tile opens its list, other items their
 * details; a container's title opens its list (HomeNavigator) over the page.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun PageContent(
    page: Page,
    navigateToDetail: (Asset) -> Unit,
    onPlay: (Asset) -> Unit,
    upPressHandler: () -> Unit,
    navigateToSeeAll: (ViewAll) -> Unit,
    profileEnabled: Boolean,
    onExternalLink: (String) -> Unit,
    onOpenRoute: (String) -> Unit,
    authState: AuthState,
    onSubscribe: () -> Unit,
    subscriptionType: Int,
) {
    // The key "page/<id>" gives each page its own view model. The containers are read only when no
    // view model exists yet for that key, so later changes to page.containers under the same id do
    // not reach it.
    val viewModel = containerViewModel("page/${page.id}", page.containers)
    val context = LocalContext.current
    // AssetListRoute.saver lets the open list survive configuration changes and saved-state
    // restore. Null means no list is open.
    val openList = rememberSaveable(stateSaver = AssetListRoute.saver) { mutableStateOf<AssetListRoute?>(null) }
    // The navigator is rebuilt only when navigateToDetail changes. openList is the same state
    // object across recompositions, so a rebuilt navigator still sees the open list.
    val navigator = remember(navigateToDetail) { HomeNavigator(context, navigateToDetail, openList) }
    // A ViewAll tile opens its full list and an Asset opens its details. Any other item type falls
    // through the when and does nothing.
    val onItem: (Any?) -> Unit = { item ->
        when (item) {
            is ViewAll -> navigateToSeeAll(item)
            is Asset -> navigateToDetail(item)
        }
    }
    val list = navigator.list.value
    // The early return means the page's title and sections are not composed at all while a list is
    // open.
    if (list != null) {
        AssetListScreen(list, navigator)
        return
    }
    Column {
        Text(page.title)
        // The container-title callback casts its argument to Container, so anything else passed
        // there throws ClassCastException. The other callbacks are empty.
        ContainerSectionHost.Section(viewModel, onItem, { navigator.openContainer(it as Container) }, {}, {}, "", {}, currentComposer, 0, 0)
    }
}

/** A ContainerViewModel over the containers, kept under the key, built from the application's bindings. */
@Composable
fun containerViewModel(key: String, containers: List<Container>): ContainerViewModel {
    // The application context must be Hilt_Mobile1001Application, or this cast throws.
    val app = LocalContext.current.applicationContext as Hilt_Mobile1001Application
    return viewModel(key = key) {
        val assets = app.assetRepositoryBinding
        // The repository, the continue-watching source and its progress store all read from the
        // same asset repository binding.
        ContainerViewModel(
            containers,
            ContainerRepository(assets, ContinueWatching(WatchProgressStore(assets.localDataSource, app.accountRepositoryBinding))),
            ContainerSettings(app.configRepositoryBinding.source),
        )
    }
}
