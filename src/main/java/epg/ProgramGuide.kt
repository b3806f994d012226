package epg

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.SelectChannel
import app.ui.grid.ChannelGridContent
import app1001.common.domain.model.Program
import guide.GuideViewModel
import guide.JumpToDate
import guide.SelectDate
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import theme.LocalAppColors

private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

/**
 * The TV guide: a top bar with the calendar (jump to a date) and the channel picker, the date
 * tabs, the selected channel's name and its programs for the selected date. A program opens on
 * click.
 */
@Composable
fun ProgramGuide(onProgramClick: (Program) -> Unit, viewModel: GuideViewModel = hiltViewModel()) {
    val state by viewModel.state().collectAsState()
    var calendarVisible by remember { mutableStateOf(false) }
    var pickerVisible by remember { mutableStateOf(false) }
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxSize().background(colors.background)) {
        Row(Modifier.fillMaxWidth().padding(8.dp)) {
            Text(state.visibleDate.toString(), color = Color.White, modifier = Modifier.clickable { calendarVisible = true }.padding(8.dp))
            DropdownMenu(expanded = calendarVisible, onDismissRequest = { calendarVisible = false }) {
                state.dates.forEach { date ->
                    DropdownMenuItem(text = { Text("Jump to $date") }, onClick = {
                        calendarVisible = false
                        viewModel.processEvent(JumpToDate(date))
                    })
                }
            }
            Text("Channels", color = Color.White, modifier = Modifier.clickable { pickerVisible = !pickerVisible }.padding(8.dp))
        }
        if (pickerVisible) {
            LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxWidth().testTag("channel_picker"), content = ChannelGridContent(state.selectedIndex, { index ->
                pickerVisible = false
                viewModel.processEvent(SelectChannel(index))
            }, state.channels))
        }
        LazyRow {
            itemsIndexed(state.dates) { _, date ->
                val selected = date == state.selectedDate
                Text(
                    date.toString(),
                    color = Color.White,
                    modifier = Modifier.background(if (selected) colors.selectedBackground else colors.background)
                        .clickable { viewModel.processEvent(SelectDate(date)) }.padding(8.dp),
                )
            }
        }
        state.channels.getOrNull(state.selectedIndex)?.let { Text(it.title, color = Color.White, modifier = Modifier.padding(8.dp)) }
        LazyColumn(Modifier.fillMaxWidth()) {
            itemsIndexed(state.programs) { index, program ->
                val selected = index == state.selectedProgramIndex
                val zone = ZoneId.systemDefault()
                val start = Instant.ofEpochMilli(program.startTime).atZone(zone).format(timeFormat)
                val end = Instant.ofEpochMilli(program.endTime).atZone(zone).format(timeFormat)
                Text(
                    "$start - $end  ${program.title}",
                    color = Color.White,
                    modifier = Modifier.fillMaxWidth().background(if (selected) colors.selectedBackground else colors.background)
                        .clickable { onProgramClick(program) }.padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
    }
}
