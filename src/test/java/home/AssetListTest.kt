/*
 * Checks that home containers open their full lists. The first test drives the real app: a
 * container title, the paged list, a detail screen and back navigation. It changes the carousel
 * limit in the config repository at runtime, so the list needs several page requests. The second
 * test calls HomeNavigator.openContainer directly and compares the AssetListRoute it publishes for
 * each template and item type.
 */
package home

import mobile.app.SETTLE_MILLIS
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app1001.common.domain.model.cms.Container
import kotlinx.coroutines.flow.update
import lists.ListLayout
import lists.ListSource
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import routes.AssetListRoute

@RunWith(RobolectricTestRunner::class)
class AssetListTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aContainersTitleOpensItsListWhichLoadsPagesWhileMoreExistAndAnItemOpensItsDetails() {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        // Starting with the package's launch intent runs the activity as the launcher would.
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Lets the first composition and its loads finish before the configuration is changed.
        compose.waitForIdle()
        // The server now pages its carousels two at a time.
        app.configRepositoryBinding.source.updates.update { it.copy(video = it.video.copy(carouselDisplayLimit = 2)) }
        // Several nodes may read Movies. The filter keeps the clickable one and drops selectable
        // nodes with the same text.
        compose.onNode(hasText("Movies") and hasClickAction() and !isSelectable()).performClick()
        // The list of the four seeded movies comes in pages of two, until a page comes back empty.
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Ocean Deep").fetchSemanticsNodes().isNotEmpty() }
        // All four titles must be present, so with pages of two at least two pages were loaded.
        listOf("The Long Road", "Desert Storm", "Midnight Laughs").forEach { compose.onNodeWithText(it).assertExists() }
        // The other container's title is gone, so the list screen is in front of the page.
        compose.onNodeWithText("Shows").assertDoesNotExist()
        // An item opens its details; back from them finds the list again, and back again the page.
        compose.onNodeWithText("Ocean Deep").performClick()
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("The reefs of the Red Sea, from the surface to the deep.").fetchSemanticsNodes().isNotEmpty() }
        // The in-screen back button of the details screen, found by its test tag.
        compose.onNodeWithTag("details_back_button").performClick()
        compose.onNodeWithText("Midnight Laughs").assertExists()
        // System back, sent through the activity's dispatcher rather than an on-screen button.
        activity.onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithText("Shows").assertExists()
    }

    @Test
    fun seeAllPicksTheListsSourceAndLayoutByTheContainersItemType() {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        // Built directly with a no-op callback and a null state, so only the route it publishes to
        // list is exercised.
        val navigator = HomeNavigator(app, {}, mutableStateOf(null))
        navigator.openContainer(Container("Continue watching", Container.Template.Carousel(Container.ItemType.ContinueWatching), query = "q"))
        // For continue watching, the second field is a fixed text rather than the container's
        // query "q".
        assertEquals(AssetListRoute("Continue watching", "Continue Watching", ListSource.CONTINUE_WATCHING, ListLayout.CONTINUE_WATCHING, false), navigator.list.value)
        navigator.openContainer(Container("More like this", Container.Template.Carousel(Container.ItemType.ShowRecommendations), query = "tag:shows"))
        // For show recommendations, the title comes from a string resource while the query is
        // kept.
        assertEquals(AssetListRoute(app.getString(2131952317), "tag:shows", ListSource.RECOMMENDATIONS, ListLayout.RECOMMENDATIONS, false), navigator.list.value)
        navigator.openContainer(Container("Genres", Container.Template.Grid(Container.ItemType.Category), query = "tag:movies", isLiveContent = true))
        // A category grid keeps its own title and query, and isLiveContent carries through as the
        // last field.
        assertEquals(AssetListRoute("Genres", "tag:movies", ListSource.CATEGORY, ListLayout.CATEGORY, true), navigator.list.value)
    }
}
