/*
 * Drives GuideViewModel with the main activity set up. It jumps to a date a week ahead and then
 * selects another channel. It checks the selected program, the visible date, the loaded channel
 * and the pager's target page.
 */
package epg

import mobile.app.settle
import app.channel.SelectChannel
import guide.GuideViewModel
import guide.JumpToDate
import java.time.LocalDate
import mobile.app.Mobile1001Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuideViewModelTest {
    private val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()
    private val vm = GuideViewModel()

    @After
    fun closeApp() {
        activity.destroy()
    }

    @Test
    fun jumpingToAnotherDateSelectsItsMidnightProgramAndAChannelChangeReloads() {
        // Waits for today's first load, so the jump starts from a loaded state.
        settle { !vm.state().value.isLoading && vm.state().value.programs.isNotEmpty() }
        // The week-ahead date's midnight lies outside today's programs: the date changes, its
        // programs load and the one running at its midnight, begun the evening before, is selected.
        val later = LocalDate.now().plusDays(7)
        vm.processEvent(JumpToDate(later))
        settle { !vm.state().value.isLoading && vm.state().value.selectedDate == later }
        assertEquals(0, vm.state().value.selectedProgramIndex)
        assertEquals("Night Desk", vm.state().value.programs[0].title)
        assertEquals(later, vm.state().value.visibleDate)

        vm.processEvent(SelectChannel(1))
        settle { !vm.state().value.isLoading && vm.state().value.programs.first().channelId == "live-2" }
        // Selecting channel index 1 loads its programs and points the pager at page 1.
        assertEquals(1, vm.state().value.targetPage)
    }
}
