package programs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.channel.SelectChannel
import app.ui.grid.CallbackDispatcher
import app.ui.grid.ChannelGridContent
import app1001.ui.channel.PagerItemContent
import app1001.ui.compose.ComposeUtils
import channelstate.ChannelGuideState
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import guide.GuideEvent
import guide.JumpToDate
import guide.SelectDate
import guidenav.GuideNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import theme.LocalAppColors

/**
 * ProgramGuideScreen's content (kind 1): the guide top bar (the calendar jumps to a date, the
 * picker button shows the channel grid), the date tabs (PagerTabs over a pager of dates), the
 * selected channel's name and, on the selected date's page, a pager of channels whose pages are
 * the guide's pager items (PagerItemContent kind 2: the selected channel's programs, placeholder
 * cards while they load), acting through the guide's CallbackDispatcher. Events go to the view
 * model's processEvent, then to onEvent; a program opens through the navigator.
 */
class GuideContent(
    private val pagerState: Any?,
    private val uiState: State<*>,
    private val processEvent: ProgramEventHandler,
    private val navigator: GuideNavigator?,
    private val pickerVisible: MutableState<*>,
    private val calendarVisible: MutableState<*>,
    private val isUserScrolling: MutableState<*>,
    private val onEvent: ProgramEventHandler?,
    private val scope: CoroutineScope,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val picker = pickerVisible as MutableState<Any?>
        val calendar = calendarVisible as MutableState<Any?>
        val content: @Composable () -> Unit = {
            val state = uiState.value as ChannelGuideState
            val colors = LocalAppColors.current
            val pager = pagerState as PagerState
            val send = { event: GuideEvent ->
                processEvent(event)
                onEvent?.invoke(event)
            }
            Column(Modifier.fillMaxSize().background(colors.background)) {
                ComposeUtils.GuideTopBar(state.visibleDate, { calendar.value = true }, { picker.value = picker.value != true }, currentComposer, 0)
                DropdownMenu(expanded = calendar.value == true, onDismissRequest = { calendar.value = false }) {
                    state.dates.forEach { date ->
                        DropdownMenuItem(text = { Text("Jump to $date") }, onClick = {
                            calendar.value = false
                            send(JumpToDate(date))
                        })
                    }
                }
                if (picker.value == true) {
                    LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxWidth().testTag("channel_picker"), content = ChannelGridContent(state.selectedIndex, { index ->
                        picker.value = false
                        send(SelectChannel(index))
                    }, state.channels))
                }
                ComposeUtils.PagerTabs(pager, state.dates, Modifier.fillMaxWidth(), {}, currentComposer, 0)
                val channel = state.channels.getOrNull(state.selectedIndex)
                channel?.let { Text(it.title, color = Color.White, modifier = Modifier.padding(8.dp)) }
                HorizontalPager(state.dates.size, Modifier.fillMaxWidth().weight(1f), pager) { page ->
                    if (state.dates[page] == state.selectedDate && state.channels.isNotEmpty()) {
                        // The selected date's page pages through the channels: each page is the
                        // guide's pager item, which shows the selected channel's programs and hands
                        // its events to the guide's dispatcher; a program clicked opens.
                        val dispatcher = remember(processEvent) { CallbackDispatcher(0, processEvent.boundReceiver) }
                        val guideState = remember { mutableStateOf(state) }.apply { value = state }
                        val channelPager = rememberPagerState(state.selectedIndex)
                        CompositionLocalProvider(LocalProgramOpener provides { program -> navigator?.openProgram(program) }) {
                            // A channel's or date's new programs enter as a new list.
                            key(state.programs) {
                                val listState = rememberLazyListState(state.selectedProgramIndex.coerceAtLeast(0))
                                HorizontalPager(
                                    state.channels.size, Modifier.fillMaxSize().testTag("channel_pager"), channelPager,
                                    content = PagerItemContent(listState, 2, dispatcher, guideState) as @Composable PagerScope.(Int) -> Unit,
                                )
                            }
                        }
                        // The pager follows the selected channel, and a swipe to another channel selects it.
                        LaunchedEffect(state.selectedIndex) {
                            if (channelPager.currentPage != state.selectedIndex) channelPager.scrollToPage(state.selectedIndex)
                        }
                        LaunchedEffect(channelPager) {
                            snapshotFlow { channelPager.currentPage }.drop(1).collect { index ->
                                if (index != (uiState.value as ChannelGuideState).selectedIndex) dispatcher(SelectChannel(index))
                            }
                        }
                    } else {
                        ComposeUtils.ProgramCardPlaceholder(0, 0, currentComposer, Modifier.padding(16.dp))
                    }
                }
            }
            // The pager shows the selected date's page; a tab or a swipe that settles on another
            // page selects its date.
            LaunchedEffect(state.selectedDate, pager.pageCount) {
                val index = state.dates.indexOf(state.selectedDate)
                if (index in 0 until pager.pageCount && index != pager.currentPage) pager.scrollToPage(index)
            }
            LaunchedEffect(pager) {
                snapshotFlow { isUserScrolling.value == true }.drop(1).filter { !it }.collect {
                    val current = uiState.value as ChannelGuideState
                    val date = current.dates.getOrNull(pager.currentPage)
                    if (date != null && date != current.selectedDate) send(SelectDate(date))
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
