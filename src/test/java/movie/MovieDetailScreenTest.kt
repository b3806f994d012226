/*
 * Opens movie detail screens from ACTION_VIEW deep links into the main activity, each link
 * carrying autoPlay=false. It checks the result through on-screen text, the events
 * AnalyticsService records, the main view model's pendingMedia, and the Backend's user lists. Each
 * test waits for a label to appear before it acts, because the screen loads after the activity
 * starts.
 */
package movie

import mobile.app.SETTLE_MILLIS
import analytics.service.AnalyticsService
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app1001.common.domain.model.TrailerMedia
import backend.Backend
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Movies opened from a deep link, from the app's start: a free-tier user on premium content, the tabs and trailer, favourites. */
@RunWith(RobolectricTestRunner::class)
class MovieDetailScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aFreeTierUserIsOfferedSubscribeAndThePressIsRecorded() {
        // movie-2 is Desert Storm. Without sign-in, the screen offers Subscribe in place of Play.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://videoapp.example/movie/movie-2?autoPlay=false"))
        Robolectric.buildActivity(Mobile1001Activity::class.java, intent).setup()
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Subscribe").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Desert Storm").assertExists()
        compose.onNodeWithText("Play").assertDoesNotExist()
        compose.onNodeWithText("Subscribe").performScrollTo().performClick()
        // The last event with this name must carry the title as content_title.
        val event = AnalyticsService.events.last { it.name == "subscribe_to_watch_clicked" }
        assertEquals("Desert Storm", event.properties["content_title"])
    }

    @Test
    fun theTabsShowTheRecommendationsAndTheTrailerTabLogsAndPlaysIt() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://videoapp.example/movie/movie-1?autoPlay=false"))
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java, intent).setup().get()
        // The More like this tab appearing means the detail screen has loaded.
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("More like this").fetchSemanticsNodes().isNotEmpty() }
        // Desert Storm is movie-2, so here it shows among movie-1's recommendations.
        compose.onNodeWithText("Desert Storm").assertExists()
        // The tab row follows the action buttons, so the last "Trailer" is the tab.
        compose.onAllNodesWithText("Trailer").onLast().performScrollTo().performClick()
        // Inside the pager, a scroll to it moves the pager, not the page: press it through its action.
        compose.onNodeWithText("Play trailer").performSemanticsAction(SemanticsActions.OnClick)
        // Pressing Play trailer must log watch_trailer as the latest event.
        assertEquals("watch_trailer", AnalyticsService.events.last().name)
        // The cast fails the test if the pending media is not a trailer. Its asset must be
        // trailer-1.
        val media = activity.viewModel.pendingMedia as TrailerMedia
        assertEquals("trailer-1", media.asset.id)
    }

    @Test
    fun aSignedInUserAddsAndRemovesAMovieFromTheFavourites() {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        // The Backend list below is checked under user-1, the account this login reaches.
        runBlocking { app.authRepositoryBinding.loginWithPassword("Seed-Pass-1", "971500000001") }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://videoapp.example/movie/movie-3?autoPlay=false"))
        Robolectric.buildActivity(Mobile1001Activity::class.java, intent).setup()
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Add to favourites").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Add to favourites").performScrollTo().performClick()
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Remove from favourites").fetchSemanticsNodes().isNotEmpty() }
        // The add must reach the backend's favourites list, not just change the button.
        assertTrue("movie-3" in Backend.userList("user-1", "favourites"))
        // A detail button ignores presses for half a second after one runs.
        compose.mainClock.advanceTimeBy(1_000)
        // After the clock has advanced, the remove press is taken.
        compose.onNodeWithText("Remove from favourites").performScrollTo().performClick()
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Add to favourites").fetchSemanticsNodes().isNotEmpty() }
        assertFalse("movie-3" in Backend.userList("user-1", "favourites"))
    }
}
