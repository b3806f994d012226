/*
 * Checks that URIs open the category and downloads destinations of a nav graph built in the test,
 * and that the details analytics effect logs only a named screen. The graph lives in the launched
 * activity's content. The NavHostController it remembers is stored in a lateinit var so the test
 * can navigate by URI from outside the composition.
 */
package app.deeplink

import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import analytics.service.AnalyticsService
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Page
import browse.CategoryDestination
import browse.CategoryRoute
import downloads.DownloadsRoute
import downloads.downloadsDeepLinks
import mobile.app.Mobile1001Activity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import player.PlayerLauncher

@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun webAndAppLinksOpenTheirRoutesWithTheirArguments() {
        // Built without the launch intent, since the test only needs the activity to host
        // setContent.
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup().get()
        lateinit var navController: NavHostController
        val opened = mutableListOf<Asset>()
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "home") {
                composable("home") {}
                composable(CategoryDestination.route, CategoryDestination.arguments, CategoryDestination.deepLinks) {
                    CategoryRoute(Page.EMPTY, {}, { opened += it })
                }
                composable("downloads", deepLinks = downloadsDeepLinks) { DownloadsRoute(PlayerLauncher {}) }
            }
        }
        // runOnIdle navigates once the graph exists. The query parameters carry the category type
        // and the title that the screen then shows.
        compose.runOnIdle { navController.navigate(Uri.parse("https://www.videoapp.example/category/drama?type=GENRE&title=Drama")) }
        compose.onNodeWithText("Drama").assertExists()
        compose.onNodeWithText("The Long Road").performClick()
        // Clicking an item passes its asset to the route's third callback; the item titled The
        // Long Road must be asset movie-1.
        assertEquals(listOf("movie-1"), opened.map { it.id })
        compose.runOnIdle { navController.navigate(Uri.parse("videoapp://app.videoapp.example/downloads")) }
        compose.onNodeWithText("Downloads").assertExists()
    }

    @Test
    fun theDetailsEffectLogsItsScreenOnlyWhenNamed() {
        // An empty name logs nothing, so only the second call adds a details event; the second
        // constructor argument is the same in both calls.
        DeepLinkAction("", 6).invoke(null)
        DeepLinkAction("Movie", 6).invoke(null)
        // Events are filtered by their category property, so other entries in the shared event
        // list do not affect the check.
        assertEquals(listOf("Movie"), AnalyticsService.events.filter { it.properties["category"] == "details" }.map { it.name })
    }
}
