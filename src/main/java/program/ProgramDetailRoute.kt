package program

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import app.deeplink.DeepLinks
import app.navigation.PageScreen
import app.navigation.ProgramRoute
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Page
import kotlinx.coroutines.flow.StateFlow
import player.PlayerLauncher

/** The program route's deep links: the fixed patterns for ProgramRoute.ROUTE. */
object ProgramDestination {
    val deepLinks: List<NavDeepLink> = DeepLinks.buildDeepLinks(ProgramRoute.ROUTE, emptyList())
}

/**
 * One program of the guide (the route's channelId, and its programId or its start time and end):
 * PageScreen's program kind, ProgramDetailsScreen over the program details' view model.
 */
@Composable
fun ProgramDetailRoute(
    userSubscriptionTypeFlow: StateFlow<*>,
    page: Page,
    upPress: () -> Unit,
    navigateToDetail: (Asset) -> Unit,
    playerLauncher: PlayerLauncher,
    onSubscribe: () -> Unit,
    onOpenUrl: (String) -> Unit,
    autoPlayEnabled: Boolean,
    onOpenUrlAndUp: (String) -> Unit,
    onShare: (String) -> Unit,
    castStateFlow: StateFlow<*>,
) {
    PageScreen(
        userSubscriptionTypeFlow, page, upPress, navigateToDetail, playerLauncher, onSubscribe, onOpenUrl, autoPlayEnabled,
        onOpenUrlAndUp, onShare, castStateFlow, 2,
    )(LocalViewModelStoreOwner.current as NavBackStackEntry)
}

/** A channel (the route's channelId): PageScreen's channel kind, the channel's programs of the day, each opening its details. */
@Composable
fun ChannelRoute(
    userSubscriptionTypeFlow: StateFlow<*>,
    page: Page,
    upPress: () -> Unit,
    navigateToDetail: (Asset) -> Unit,
    playerLauncher: PlayerLauncher,
    onSubscribe: () -> Unit,
    onOpenUrl: (String) -> Unit,
    autoPlayEnabled: Boolean,
    onOpenUrlAndUp: (String) -> Unit,
    onShare: (String) -> Unit,
    castStateFlow: StateFlow<*>,
) {
    PageScreen(
        userSubscriptionTypeFlow, page, upPress, navigateToDetail, playerLauncher, onSubscribe, onOpenUrl, autoPlayEnabled,
        onOpenUrlAndUp, onShare, castStateFlow, 1,
    )(LocalViewModelStoreOwner.current as NavBackStackEntry)
}
