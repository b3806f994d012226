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
    fun jumpingBeyondTheListedProgramsSelectsNoneAndAChannelChangeReloads() {
        settle { !vm.state().value.isLoading && vm.state().value.programs.isNotEmpty() }
        // The week-ahead date's midnight lies outside today's programs: none is selected, the
        // date still changes and its programs load.
        val later = LocalDate.now().plusDays(7)
        vm.processEvent(JumpToDate(later))
        settle { !vm.state().value.isLoading && vm.state().value.selectedDate == later }
        assertEquals(-1, vm.state().value.selectedProgramIndex)
        assertEquals(later, vm.state().value.visibleDate)

        vm.processEvent(SelectChannel(1))
        settle { !vm.state().value.isLoading && vm.state().value.programs.first().channelId == "live-2" }
        assertEquals(1, vm.state().value.targetPage)
    }
}
