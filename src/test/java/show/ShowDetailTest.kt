/*
 * Two Robolectric tests start the app from a show deep link and drive the show screen through its
 * semantics. The first checks that the show opens at its first season and that selecting another
 * season replaces the episode list with that season's episodes. The second signs in first, removes
 * the show from the favourites and adds it back, checking the backend's user list after each step.
 * It then picks an episode and reads the media from the activity that the pick starts.
 */
package show

import mobile.app.SETTLE_MILLIS
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertAny
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app1001.common.domain.model.EpisodeMedia
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.settle
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A show opened from a deep link through ShowDetailViewModel, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ShowDetailTest {
    /**
     * createEmptyComposeRule launches nothing; it works on the compose content of the activity
     * that Robolectric starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aShowOpensAtItsFirstSeasonAndSelectingAnotherSeasonLoadsItsEpisodes() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://videoapp.example/show/show-1"))
        Robolectric.buildActivity(Mobile1001Activity::class.java, intent).setup()
        // Opening Night belongs to the first season, which is shown by default.
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Opening Night").fetchSemanticsNodes().isNotEmpty() }
        // The second season's episode New Owners is not listed yet.
        compose.onNodeWithText("New Owners").assertDoesNotExist()
        compose.onNodeWithText("City Lights: Season 2").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("New Owners").fetchSemanticsNodes().isNotEmpty() }
        // The first season's episode is gone, so the list is replaced rather than extended.
        compose.onNodeWithText("Opening Night").assertDoesNotExist()
        compose.onNodeWithText("City Lights: Season 2").assertIsSelected()
        // One child of the detail actions row has the text Watch for free.
        compose.onNodeWithTag("detail_actions").onChildren().assertAny(hasText("Watch for free"))
    }
}

/** A signed-in user takes the show out of the favourites and back, then picks an episode from the show's list: it plays. */
@RunWith(RobolectricTestRunner::class)
class ShowEpisodePickTest {
    /**
     * Each test class gets its own rule and its own activity launch.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theFavouriteIsRemovedAndAddedAndAPickedEpisodePlays() {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        // Signing in before the launch makes the screen open for the signed-in user.
        runBlocking { app.authRepositoryBinding.loginWithPassword("Seed-Pass-1", "971500000001") }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://videoapp.example/show/show-1"))
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java, intent).setup().get()
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("The Guest in Room 7").fetchSemanticsNodes().isNotEmpty() }
        // The seed's user has the show among the favourites.
        compose.onNodeWithText("Remove from favourites").performSemanticsAction(SemanticsActions.OnClick)
        // The button's label flips once the removal is done.
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Add to favourites").fetchSemanticsNodes().isNotEmpty() }
        // The backend's favourites list for user-1 no longer holds the show.
        assertFalse("show-1" in Backend.userList("user-1", "favourites"))
        // A detail button ignores presses for half a second after one runs.
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Add to favourites").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Remove from favourites").fetchSemanticsNodes().isNotEmpty() }
        assertTrue("show-1" in Backend.userList("user-1", "favourites"))
        // Clicking an episode title in the list opens that episode for playback.
        compose.onNodeWithText("The Guest in Room 7").performSemanticsAction(SemanticsActions.OnClick)
        var started: Intent? = null
        // Polls the shadow activity for the next started activity and keeps it once one appears.
        settle { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        // The picked episode arrives as the KEY_ARG_MEDIA parcelable extra.
        val media = started!!.getParcelableExtra<EpisodeMedia>("KEY_ARG_MEDIA")!!
        // It is the episode whose title was clicked.
        assertEquals("episode-1-1-2", media.asset.id)
    }
}
