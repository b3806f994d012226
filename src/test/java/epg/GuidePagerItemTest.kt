package epg

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import mobile.app.Mobile1001Activity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The guide's channel pages are its pager items (PagerItemContent kind 2), acting through CallbackDispatcher. */
@RunWith(RobolectricTestRunner::class)
class GuidePagerItemTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var controller: ActivityController<Mobile1001Activity>

    @After
    fun closeApp() {
        controller.destroy()
    }

    private fun waitFor(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theGuidesChannelPageShowsItsProgramsAndASwipeSelectsTheNextChannel() {
        controller = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()
        compose.onNodeWithText("TV Guide").performClick()
        // The selected channel's page shows its programs for the day.
        waitFor("Morning Bulletin")
        compose.onNodeWithText("Seed News 24").assertExists()
        compose.onNodeWithTag("channel_pager").performTouchInput { swipeLeft() }
        // The next page's channel is selected and its programs load into its page.
        waitFor("The Long Road")
        compose.onNodeWithText("Seed Movies").assertExists()
        compose.onNodeWithText("Seed News 24").assertDoesNotExist()
    }
}
