package app.navigation.graph

import mobile.app.SETTLE_MILLIS
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The app's graph as the main screen hosts it, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class AppNavGraphTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var controller: ActivityController<Mobile1001Activity>

    /** Starts the app from its launcher, or with a deep link; returns the started activity. */
    private fun startApp(deepLink: String? = null): Mobile1001Activity {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        val intent = deepLink?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        controller = Robolectric.buildActivity(Mobile1001Activity::class.java, intent).setup()
        compose.waitForIdle()
        return controller.get()
    }

    @Test
    fun aHomePageMovieOpensItsDetailsPlaysAndGoesBackAndAGuideProgramOpensItsDetails() {
        val activity = startApp()
        compose.onNodeWithText("The Long Road").performClick()
        compose.waitUntil(SETTLE_MILLIS) {
            compose.onAllNodesWithText("Two brothers cross the desert to bring their father home.").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Watch for free").performScrollTo().performClick()
        // Without a session the media waits and the sign-in dialog opens.
        assertEquals("movie-1", activity.viewModel.pendingMedia?.asset?.id)
        compose.onNodeWithTag("details_back_button").performClick()
        compose.onNodeWithText("Shows").assertExists()
        compose.onNodeWithText("Watch for free").assertDoesNotExist()
        compose.onNodeWithText("TV Guide").performClick()
        // The guide loads off the main thread: wait for its programs.
        compose.waitUntil(SETTLE_MILLIS) {
            compose.onAllNodesWithText("Morning Bulletin", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Morning Bulletin", substring = true).performClick()
        compose.onNodeWithText("Morning Bulletin").assertExists()
        compose.onNodeWithText("Seed News 24").assertExists()
    }

    @Test
    fun aShowDeepLinkOpensTheShowAtItsSeasonAndALaterLinkOpensItsRouteToo() {
        startApp("https://videoapp.example/show/show-1?season=season-1-2")
        compose.onNodeWithText("City Lights").assertExists()
        compose.onNodeWithText("New Owners").assertExists()
        compose.onNodeWithText("Opening Night").assertDoesNotExist()
        // A link that reaches the running activity (onNewIntent) opens its route as well.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.videoapp.example/category/comedy?type=GENRE&title=Comedy")))
        compose.onNodeWithText("Midnight Laughs").assertExists()
        compose.onNodeWithText("New Owners").assertDoesNotExist()
    }

    @Test
    fun theSubscriptionPagesTermsAndPrivacyLinksOpenTheirOwnPages() {
        val activity = startApp()
        compose.onNodeWithText("TV Guide").performClick()
        compose.waitUntil(SETTLE_MILLIS) {
            compose.onAllNodesWithText("Morning Bulletin", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Morning Bulletin", substring = true).performClick()
        // A guest's favourite opens the subscription page, with its terms and privacy links.
        compose.onNodeWithText("Add to favourites").performScrollTo().performClick()
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Monthly", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The links sit below the small test screen's fold, in a column that does not scroll: their own click action.
        compose.onNodeWithText("Terms of use").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Terms and conditions").assertExists()
        activity.onBackPressedDispatcher.onBackPressed()
        compose.onNodeWithText("Privacy policy").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Privacy policy").assertExists()
    }
}
