package channelstate

import app1001.common.domain.model.Channel
import app1001.common.domain.model.Program
import java.time.LocalDate

/**
 * The guide's state: the channels, the selected one (also the pager's target page) and its programs
 * for the selected date, the dates offered as tabs, the date in view and the selected program.
 */
data class ChannelGuideState(
    val channels: List<Channel> = emptyList(),
    val selectedIndex: Int = 0,
    val programs: List<Program> = emptyList(),
    val isLoading: Boolean = true,
    val dates: List<LocalDate> = emptyList(),
    val selectedDate: LocalDate = LocalDate.now(),
    val visibleDate: LocalDate = LocalDate.now(),
    val selectedProgramIndex: Int = -1,
) {
    val targetPage: Int get() = selectedIndex
}
