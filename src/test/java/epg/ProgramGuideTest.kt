/*
 * Drives the program guide screen end to end under Robolectric. EpgRoute is set as the activity's
 * content, and the test then steps through the channel picker, a date tab and the calendar's jump.
 * Between steps it reads GuideViewModel's state directly. Every step waits for its text or state
 * before asserting, because the guide loads asynchronously. The open callback collects each
 * program it is handed, so the last click can be checked against that list.
 */
package epg

import mobile.app.SETTLE_MILLIS
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onChildAt
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app1001.common.domain.model.Program
import app1001.common.domain.model.cms.Page
import guide.GuideViewModel
import java.time.LocalDate
import java.time.ZoneId
import mobile.app.Mobile1001Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.PlayerLauncher

@RunWith(RobolectricTestRunner::class)
class ProgramGuideTest {
    /**
     * An empty compose rule starts no activity of its own: the test builds the activity with
     * Robolectric and attaches content with setContent, and the rule then finds that content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls for up to SETTLE_MILLIS until some node's text contains text. Substring matching lets
     * a title inside a longer label count.
     */
    private fun waitFor(text: String) = compose.waitUntil(SETTLE_MILLIS) {
        compose.onAllNodesWithTextCount(text) > 0
    }

    /**
     * Counts the matches instead of asserting on them, so the wait predicate returns false rather
     * than throwing while the screen is still loading.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().size

    /**
     * Idles the main looper on every poll, so posted state updates run before done reads the view
     * model. Without it the state could stay stale until the wait times out.
     */
    private fun settled(done: () -> Boolean) = compose.waitUntil(SETTLE_MILLIS) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    @Test
    fun guideShowsChannelsProgramsByDateAndJumpsToTheProgramSpanningMidnight() {
        // setup runs the activity through create, start and resume, so setContent below attaches
        // to a live window.
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup().get()
        val opened = mutableListOf<Program>()
        // Only the second argument is observed: it casts whatever it receives to Program and
        // records it.
        activity.setContent { EpgRoute(Page(), { opened += it as Program }, PlayerLauncher {}) }
        // The first channel's programs for today, from the guide server.
        waitFor("Morning Bulletin")
        compose.onNodeWithText("Seed News 24").assertExists()

        // The channel picker's second cell selects the second channel.
        compose.onNodeWithText("Channels").performClick()
        // onChildAt is zero-based, so index 1 is the picker's second cell.
        compose.onNodeWithTag("channel_picker").onChildAt(1).performClick()
        waitFor("The Long Road")
        compose.onNodeWithText("Seed Movies").assertExists()

        // Taken from the activity's ViewModelProvider, so this is the GuideViewModel stored for
        // that activity.
        val vm = ViewModelProvider(activity)[GuideViewModel::class.java]
        val today = LocalDate.now()
        // A date tab shows that date's programs.
        compose.onNodeWithText(today.plusDays(1).toString()).performClick()
        // Waits for the load to end and for the date to change. isLoading alone could already be
        // false before the new date's load begins.
        settled { !vm.state().value.isLoading && vm.state().value.selectedDate == today.plusDays(1) }
        // Start of that day in the system zone, as epoch milliseconds. A first program starting
        // before it shows that the day's list includes a program begun the evening before.
        val midnight = today.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertTrue(vm.state().value.programs.first().startTime < midnight)

        // Jumping to the next day selects the program running at its midnight, and opening it hands it on.
        val tomorrow = today.plusDays(2)
        // The top bar's date opens the calendar.
        compose.onAllNodes(androidx.compose.ui.test.hasText(vm.state().value.visibleDate.toString()))[0].performClick()
        compose.onNodeWithText("Jump to $tomorrow").performClick()
        settled { !vm.state().value.isLoading && vm.state().value.selectedDate == tomorrow }
        val state = vm.state().value
        // selectedProgramIndex indexes into programs, the list for the selected date.
        val selected = state.programs[state.selectedProgramIndex]
        assertEquals("Midnight Laughs", selected.title)
        val tomorrowMidnight = tomorrow.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Strict on both sides: the chosen program began before that midnight and still runs after
        // it.
        assertTrue(selected.startTime < tomorrowMidnight && tomorrowMidnight < selected.endTime)
        compose.onAllNodes(androidx.compose.ui.test.hasText("Midnight Laughs", substring = true))[0].performClick()
        // single also fails unless the click handed on exactly one program.
        assertEquals("Midnight Laughs", opened.single().title)
        activity.finish()
    }
}
