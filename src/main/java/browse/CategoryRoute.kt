/*
 * Defines the category screen's route, with its three string arguments and deep links, and the
 * composable that lists a category's assets under a title.
 */
package browse

import androidx.compose.runtime.Composable
import androidx.navigation.navArgument
import app.deeplink.DeepLinks
import app.navigation.NavArgumentConfig
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Page
import pages.AssetList
import pages.PlainScreen
import pages.routeArgument

object CategoryDestination {
    /**
     * Braces mark placeholders the arguments fill; type and title are optional query parameters.
     */
    const val route = "category/{categoryId}?type={categoryType}&title={categoryTitle}"
    val arguments = listOf(
        navArgument("categoryId", NavArgumentConfig.StringArgument),
        navArgument("categoryType", NavArgumentConfig.StringArgument),
        navArgument("categoryTitle", NavArgumentConfig.StringArgument),
    )
    val deepLinks = DeepLinks.buildDeepLinks(route, emptyList())
}

/** A category's assets under its title; each opens its details. */
@Composable
fun CategoryRoute(page: Page, upPress: () -> Unit, navigateToDetail: (Asset) -> Unit) {
    // This is read from the route; when it is empty, the page's title heads the screen.
    val title = routeArgument("categoryTitle")
    PlainScreen(title.ifEmpty { page.title }, upPress) {
        AssetList(title, navigateToDetail) { getAssetsByCategory(title) }
    }
}
