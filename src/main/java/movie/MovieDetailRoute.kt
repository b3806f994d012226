package movie

import android.app.Activity
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavDeepLink
import app.deeplink.DeepLinks
import app.moviedetail.MovieDetailViewModel
import app.moviedetail.MovieDetailViewModelFactory
import app.ui.wrappers.FactoryProvider
import app1001.common.domain.model.Action
import dagger.hilt.EntryPoints
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Page
import kotlinx.coroutines.flow.StateFlow
import pages.AssetSummary
import pages.PlainScreen
import pages.PlainItem
import pages.routeArgument
import pages.routeFlag
import player.PlayerLauncher

/** The movie route's deep links: the fixed patterns for "movie/{assetId}?autoPlay={autoPlay}". */
object MovieDestination {
    const val route = "movie/{assetId}?autoPlay={autoPlay}"
    val deepLinks: List<NavDeepLink> = DeepLinks.buildDeepLinks(route, emptyList())
}

/**
 * A movie's details (the route's assetId) from MovieDetailViewModel, built as PageScreen's movie kind
 * builds it (the activity's assisted factory, keyed by the page's id): title, image, description and
 * the view model's action ladder. With autoPlay in the route and [autoPlayEnabled], a movie whose
 * first action plays starts once loaded.
 */
@Composable
fun MovieDetailRoute(
    userSubscriptionTypeFlow: StateFlow<*>,
    page: Page,
    upPress: () -> Unit,
    navigateToDetail: (Asset) -> Unit,
    playerLauncher: PlayerLauncher,
    onSubscribe: () -> Unit,
    autoPlayEnabled: Boolean,
    onOpenUrl: (String) -> Unit,
    onOpenUrlAndUp: (String) -> Unit,
    onShare: (String) -> Unit,
    castStateFlow: StateFlow<*>,
) {
    val assetId = routeArgument("assetId")
    val autoPlay = routeFlag("autoPlay") && autoPlayEnabled
    val assistedFactory = EntryPoints.get(LocalContext.current as Activity, FactoryProvider::class.java).movieDetailAssistedFactory()
    val viewModel = viewModel<MovieDetailViewModel>(key = page.id, factory = MovieDetailViewModelFactory(assistedFactory, page, assetId, autoPlay))
    val state by viewModel.uiState.collectAsState()
    val actions by viewModel.actions.collectAsState()
    val movie = state.movie.takeIf { it.id == assetId }
    PlainScreen(movie?.title ?: page.title, upPress) {
        if (movie != null) {
            AssetSummary(movie)
            val play = {
                viewModel.trackContentAccess(viewModel.subscriptionLevel.value, movie.premiumContentType, movie)
                playerLauncher.play(movie)
            }
            when (val action = actions.actions.firstOrNull()) {
                is Action.Play, Action.WatchForFree -> PlainItem("Play", play)
                Action.Subscribe, Action.RestrictedContentPlay -> PlainItem("Subscribe") {
                    viewModel.trackContentAccess(viewModel.subscriptionLevel.value, movie.premiumContentType, movie)
                    onSubscribe()
                }
                is Action.ExternalContentPlay -> action.type.url?.let { url -> PlainItem("Watch on ${action.type.provider.name}") { onOpenUrl(url) } }
                Action.ComingSoon -> Text("Coming soon")
                else -> {}
            }
            LaunchedEffect(movie, actions) {
                if (autoPlay && actions.actions.firstOrNull().let { it is Action.Play || it == Action.WatchForFree }) play()
            }
        } else if (state.isError) {
            Text("Nothing to show")
        }
    }
}
