/*
 * Defines the "see all" destination, reusing ViewAllRoute's pattern, and the composable that lists
 * every asset of the tag named by the action argument.
 */
package browse

import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.navigation.NavArgumentConfig
import app.navigation.ViewAllRoute
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Episode
import app1001.common.domain.model.cms.Page
import kotlinx.coroutines.flow.StateFlow
import pages.AssetList
import pages.PlainScreen
import pages.routeArgument

object SeeAllDestination {
    const val route = ViewAllRoute.ROUTE
    /**
     * Four string arguments, then one boolean flag argument.
     */
    val arguments = listOf("title", "action", "source", "type").map { navArgument(it, NavArgumentConfig.StringArgument) } +
        navArgument("flag", NavArgumentConfig.BooleanArgument)
}

/** All of a "see all" tile's assets (its action names the tag): a movie or an episode plays, others open their details. */
@Composable
fun SeeAllRoute(
    userSubscriptionTypeFlow: StateFlow<*>,
    page: Page,
    upPress: () -> Unit,
    onPlay: (Asset) -> Unit,
    navigateToDetail: (Asset) -> Unit,
) {
    // The action names the tag whose assets are loaded and listed.
    val action = routeArgument("action")
    // An empty title argument falls back to the page's title.
    PlainScreen(routeArgument("title").ifEmpty { page.title }, upPress) {
        // Movies and episodes go straight to onPlay; every other asset opens its details instead.
        AssetList(action, { if (it is Movie || it is Episode) onPlay(it) else navigateToDetail(it) }) { getAssetsForTag(action) }
    }
}
