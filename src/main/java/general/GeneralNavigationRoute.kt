package general

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app1001.common.domain.model.cms.Page
import pages.PlainScreen
import pagetype.GeneralPage

/** Registers a general text page (help, terms or privacy) under its route: the page's title, or the app's when it has none. */
fun NavGraphBuilder.generalNavigationRoute(
    page: Page,
    onNavigationBack: () -> Unit,
    navRoute: GeneralPage,
    appTitle: String,
) {
    composable(route = navRoute.route) {
        PlainScreen(page.title.ifEmpty { appTitle }, onNavigationBack)
    }
}
