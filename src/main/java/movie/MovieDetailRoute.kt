package movie

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavDeepLink
import app.deeplink.DeepLinks
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Page
import kotlinx.coroutines.flow.StateFlow
import pages.AssetSummary
import pages.PlainScreen
import pages.PlayAction
import pages.isPlayableAt
import pages.rememberLoad
import pages.routeArgument
import pages.routeFlag
import player.PlayerLauncher

/** The movie route's deep links: the fixed patterns for "movie/{assetId}?autoPlay={autoPlay}". */
object MovieDestination {
    const val route = "movie/{assetId}?autoPlay={autoPlay}"
    val deepLinks: List<NavDeepLink> = DeepLinks.buildDeepLinks(route, emptyList())
}

/**
 * A movie's details (the route's assetId): title, image, description and its play action. With
 * autoPlay in the route and [autoPlayEnabled], a movie that the user may play starts once loaded.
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
    val result = rememberLoad(assetId) { getAssetDetails(assetId) }
    val movie = result?.getOrNull()
    PlainScreen(movie?.title ?: page.title, upPress) {
        if (movie != null) {
            AssetSummary(movie)
            PlayAction(movie, userSubscriptionTypeFlow, playerLauncher::play, onSubscribe)
            LaunchedEffect(movie) { if (autoPlay && movie.isPlayableAt(userSubscriptionTypeFlow.value)) playerLauncher.play(movie) }
        } else if (result != null) {
            Text("Nothing to show")
        }
    }
}
