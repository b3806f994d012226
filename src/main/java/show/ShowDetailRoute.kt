package show

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalConfiguration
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
import app1001.common.domain.model.MediaAsset
import navigation.ActionRoute
import navigation.DetailRoute
import navigation.EpisodeRoute
import navigation.PaywallRoute
import navigation.PlayerRoute
import pages.isPlayableAt
import recommendations.RecommendationNavigator
import routing.ShowNavigator
import show.detail.ShowDetailScreen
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
 * bindings and keyed by the page's id as the movie route keys its view model, shown by
 * ShowDetailScreen: the show, its action buttons, its seasons and the selected season's episodes
 * (the route's season first). An episode plays through [playerLauncher] when the user's tier may
 * play it, else offers [onSubscribe]; outside links and trailers open through [onOpenUrl].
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
    val play = { asset: MediaAsset ->
        viewModel.trackContentAccess(viewModel.subscriptionLevel.value, asset.premiumContentType, asset)
        if (asset.isPlayableAt(viewModel.subscriptionLevel.value)) playerLauncher.play(asset) else onSubscribe()
    }
    ShowDetailScreen(
        viewModel,
        DetailRoute(upPress),
        RecommendationNavigator(navigateToDetail),
        ShowNavigator(play),
        EpisodeRoute(navigateToDetail),
        state.season.id == state.show.seasons.firstOrNull()?.id,
        PlayerRoute(play),
        ActionRoute(onOpenUrl),
        PaywallRoute(onSubscribe),
        LocalConfiguration.current.screenHeightDp,
        castStateFlow,
    )
}
