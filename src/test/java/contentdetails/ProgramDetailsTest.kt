/*
 * Exercises a TV guide program's details screen from app launch under Robolectric and Compose.
 * openProgram opens the guide, waits for the program, opens it and confirms its channel. The
 * signed-in test adds and removes a favourite in the backend user list, shares through a chooser
 * and plays. The guest test gets the subscription page instead of a saved favourite. favourites
 * reads the backend list directly, so each UI action is checked at its source.
 */
package contentdetails

import mobile.app.SETTLE_MILLIS
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app1001.common.domain.model.ProgramMedia
import backend.Backend
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf

/** Starts the app, opens the guide and its first program's details. */
private fun openProgram(compose: ComposeTestRule): Mobile1001Activity {
    val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
    val activity = Robolectric.buildActivity(Mobile1001Activity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        .setup().get()
    // Lets the launch composition settle before looking for the guide tab.
    compose.waitForIdle()
    compose.onNodeWithText("TV Guide").performClick()
    // Programs load after the guide opens, so the wait polls for a substring match until the
    // program appears or SETTLE_MILLIS runs out.
    compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Morning Bulletin", substring = true).fetchSemanticsNodes().isNotEmpty() }
    compose.onNodeWithText("Morning Bulletin", substring = true).performClick()
    compose.onNodeWithText("Seed News 24").assertExists()
    return activity
}

private fun favourites() = Backend.userList("user-1", "favourites")

/**
 * A guide program's details from the app's start, for a signed-in user. (Playing leaves the app
 * busy after the test, so each class has one test that plays.)
 */
@RunWith(RobolectricTestRunner::class)
class ProgramDetailsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aSignedInUserAddsAndRemovesTheFavouriteSharesAndPlays() {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        // The user signs in before the app launches, so the details screen opens for a signed-in
        // user.
        runBlocking { app.authRepositoryBinding.loginWithPassword("Seed-Pass-1", "971500000001") }
        val activity = openProgram(compose)
        compose.onNodeWithText("Add to favourites").performScrollTo().performClick()
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Remove from favourites").fetchSemanticsNodes().isNotEmpty() }
        // first() assumes the list was empty before the add; the id is kept to check that it is
        // removed.
        val id = favourites().first()
        assertTrue(id.startsWith("live-1-"))
        compose.onNodeWithText("Remove from favourites").performScrollTo().performClick()
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Add to favourites").fetchSemanticsNodes().isNotEmpty() }
        assertFalse(id in favourites())

        compose.onNodeWithText("Share").performScrollTo().performClick()
        // Share starts a chooser intent, and the shadow returns that started activity instead of
        // showing it.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        // A detail button ignores presses for half a second after one runs.
        compose.mainClock.advanceTimeBy(1_000)
        // Both the Compose clock and the main looper are advanced, so the half-second guard has
        // passed on each of them before Play is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText("Play").performScrollTo().performClick()
        // The cast to ProgramMedia fails unless the pending media is a guide program.
        assertEquals("Morning Bulletin", (activity.viewModel.pendingMedia as ProgramMedia).asset.title)
    }
}

/** The same program for a guest. */
@RunWith(RobolectricTestRunner::class)
class ProgramDetailsGuestTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aGuestsFavouriteOpensTheSubscriptionPageAndWatchingForFreeWaitsForASignIn() {
        val before = favourites()
        val activity = openProgram(compose)
        compose.onNodeWithText("Add to favourites").performScrollTo().performClick()
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Monthly", substring = true).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(before, favourites())
        // Back closes the subscription page and returns to the details for the next button.
        activity.onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithText("Watch for free").performScrollTo().performClick()
        assertEquals("Morning Bulletin", activity.viewModel.pendingMedia?.asset?.title)
    }
}
