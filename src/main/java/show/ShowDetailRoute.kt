package show

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.deeplink.DeepLinks
import app.navigation.NavArgumentConfig
import app.navigation.ShowRoute
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Season
import app1001.common.domain.model.cms.Page
import kotlinx.coroutines.flow.StateFlow
import pages.AssetSummary
import pages.PlainItem
import pages.PlainScreen
import pages.PlayAction
import pages.rememberLoad
import pages.routeArgument
import player.PlayerLauncher

/** The show route's arguments (strings default to empty, flags to false) and its deep links. */
object ShowDestination {
    val arguments = listOf("assetId", "seasonId", "episodeId").map { navArgument(it, NavArgumentConfig.StringArgument) } +
        listOf("autoPlay", "comingSoon").map { navArgument(it, NavArgumentConfig.BooleanArgument) }
    val deepLinks: List<NavDeepLink> = DeepLinks.buildDeepLinks(ShowRoute.ROUTE, emptyList())
}

/**
 * A show's details (the route's assetId): title, image, description, its seasons (the assets
 * tagged with the show) and the chosen season's episodes (those tagged with the season), the
 * route's season first. An episode plays through [playerLauncher] when it is free, else offers
 * [onSubscribe].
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
    val show = rememberLoad(assetId) { getAssetDetails(assetId) }
    val seasons = rememberLoad("seasons/$assetId") {
        getAssetsForTag(assetId).getOrNull().orEmpty().filterIsInstance<Season>().sortedBy { it.title }
    }
    val routeSeason = routeArgument("seasonId")
    var chosen by remember(assetId) { mutableStateOf(routeSeason) }
    val season = seasons?.firstOrNull { it.id == chosen } ?: seasons?.firstOrNull()
    val episodes = season?.let { rememberLoad(it.id) { getAssetsForTag(it.id).getOrNull().orEmpty().filterIsInstance<Episode>() } }
    PlainScreen(show?.getOrNull()?.title ?: page.title, upPress) {
        show?.getOrNull()?.let { AssetSummary(it) } ?: show?.let { Text("Nothing to show") }
        seasons?.forEach { PlainItem(if (it == season) "[${it.title}]" else it.title) { chosen = it.id } }
        episodes?.forEach { episode ->
            Text(episode.title)
            PlayAction(episode, null, playerLauncher::play, onSubscribe)
        }
    }
}
