package show

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.deeplink.DeepLinks
import app.navigation.NavArgumentConfig
import app.navigation.ShowRoute
import app.showdetail.ShowDetailViewModel
import app.showdetail.showDetailViewModel
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Page
import kotlinx.coroutines.flow.StateFlow
import pages.AssetSummary
import pages.PlainItem
import pages.PlainScreen
import pages.PlayAction
import pages.routeArgument
import pages.routeFlag
import mobile.app.Hilt_Mobile1001Application
import player.PlayerLauncher

/** The show route's arguments (strings default to empty, flags to false) and its deep links. */
object ShowDestination {
    val arguments = listOf("assetId", "seasonId", "episodeId").map { navArgument(it, NavArgumentConfig.StringArgument) } +
        listOf("autoPlay", "comingSoon").map { navArgument(it, NavArgumentConfig.BooleanArgument) }
    val deepLinks: List<NavDeepLink> = DeepLinks.buildDeepLinks(ShowRoute.ROUTE, emptyList())
}

/**
 * A show's details (the route's assetId) from ShowDetailViewModel, built from the application's
 * bindings and keyed by the page's id as the movie route keys its view model: title, image,
 * description, the show's seasons and the selected season's episodes (the route's season first;
 * picking another season loads its episodes). An episode plays through [playerLauncher] when it is
 * free, else offers [onSubscribe].
 */
@Composable
fun ShowDetailRoute(
    page: Page,
    autoPlayEnabled: Boolean,
    upPress: () -> Unit,
    navigateToDetail: (Asset) -> Unit,
    playerLauncher: PlayerLauncher,
    onSubscribe: () -> Unit,
    onOpenUrl: (String) -> Unit,
    onOpenUrlAndUp: (String) -> Unit,
    onShare: (String) -> Unit,
    subscriptionTab: Int,
    castStateFlow: StateFlow<*>,
) {
    val assetId = routeArgument("assetId")
    val seasonId = routeArgument("seasonId")
    val episodeId = routeArgument("episodeId")
    val autoPlay = routeFlag("autoPlay") && autoPlayEnabled
    val app = LocalContext.current.applicationContext as Hilt_Mobile1001Application
    val viewModel = viewModel<ShowDetailViewModel>(key = page.id, factory = viewModelFactory {
        initializer { showDetailViewModel(app, page, assetId, seasonId, episodeId, autoPlay) }
    })
    val state by viewModel.viewState.collectAsState()
    val show = state.show.takeIf { it.id.isNotEmpty() }
    PlainScreen(show?.title ?: page.title, upPress) {
        show?.let { AssetSummary(it) } ?: if (state.error) Text("Nothing to show") else Unit
        show?.seasons?.forEach { PlainItem(if (it.id == state.season.id) "[${it.title}]" else it.title) { viewModel.selectSeason(it) } }
        state.season.episodes.orEmpty().forEach { episode ->
            Text(episode.title)
            PlayAction(episode, viewModel.subscriptionLevel, playerLauncher::play, onSubscribe)
        }
    }
}
