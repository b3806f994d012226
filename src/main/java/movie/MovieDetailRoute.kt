package movie

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import app.deeplink.DeepLinks
import app.navigation.PageScreen
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Page
import kotlinx.coroutines.flow.StateFlow
import player.PlayerLauncher

/** The movie route's deep links: the fixed patterns for "movie/{assetId}?autoPlay={autoPlay}". */
object MovieDestination {
    const val route = "movie/{assetId}?autoPlay={autoPlay}"
    val deepLinks: List<NavDeepLink> = DeepLinks.buildDeepLinks(route, emptyList())
}

/**
 * A movie's details (the route's assetId): PageScreen's movie kind, which builds MovieDetailViewModel
 * from the activity's assisted factory and shows it with ContentDetailsScreen.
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
    val entry = LocalViewModelStoreOwner.current as NavBackStackEntry
    PageScreen(
        userSubscriptionTypeFlow, page, upPress, navigateToDetail, playerLauncher, onSubscribe, autoPlayEnabled, onOpenUrl,
        onOpenUrlAndUp, onShare, castStateFlow,
    )(entry)
}
