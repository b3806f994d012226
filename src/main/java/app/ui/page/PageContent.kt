package app.ui.page

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app1001.common.domain.model.Asset
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.ViewAll
import app1001.common.domain.model.cms.Page
import config.ContainerSettings
import mobile.app.Hilt_Mobile1001Application
import module.ContainerSectionHost
import module.ContainerViewModel
import progress.ContinueWatching
import progress.WatchProgressStore
import repository.ContainerRepository

/**
 * A CMS content page: its title and its containers with their items, through the page's own
 * ContainerViewModel and ContainerSectionHost. A see-all tile opens its list, other items their
 * details.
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
    val app = LocalContext.current.applicationContext as Hilt_Mobile1001Application
    val viewModel = viewModel(key = "page/${page.id}") {
        val assets = app.assetRepositoryBinding
        ContainerViewModel(
            page.containers,
            ContainerRepository(assets, ContinueWatching(WatchProgressStore(assets.localDataSource, app.accountRepositoryBinding))),
            ContainerSettings(app.configRepositoryBinding.source),
        )
    }
    val onItem: (Any?) -> Unit = { item ->
        when (item) {
            is ViewAll -> navigateToSeeAll(item)
            is Asset -> navigateToDetail(item)
        }
    }
    Column {
        Text(page.title)
        ContainerSectionHost.Section(viewModel, onItem, {}, {}, {}, "", {}, currentComposer, 0, 0)
    }
}
