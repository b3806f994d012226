package app.ui.programdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Program
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.StateFlow
import pages.PlainScreen
import player.PlayerLauncher
import programdetail.ProgramDetailViewModel

private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

/** "HH:mm - HH:mm  title" in the device's zone. */
private fun Program.line(zone: ZoneId): String {
    fun time(millis: Long) = Instant.ofEpochMilli(millis).atZone(zone).format(timeFormat)
    return "${time(startTime)} - ${time(endTime)}  $title"
}

/**
 * One program (its title, channel and time), or without one the channel's programs in the window,
 * each opening its details through [navigateToDetail].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ProgramDetailsScreen(
    viewModel: ProgramDetailViewModel,
    upPress: () -> Unit,
    navigateToDetail: (Asset) -> Unit,
    playerLauncher: PlayerLauncher,
    onSubscribe: () -> Unit,
    onOpenUrl: (String) -> Unit,
    autoPlayEnabled: Boolean,
    subscriptionType: Int,
    onOpenUrlAndUp: (String) -> Unit,
    onShare: (String) -> Unit,
    castStateFlow: StateFlow<*>,
) {
    val state by viewModel.uiState.collectAsState()
    val zone = ZoneId.systemDefault()
    val program = state.program
    val programs = state.programs
    if (program != null) {
        PlainScreen(program.title, upPress) {
            Text(program.channelName.orEmpty())
            Text(program.line(zone))
        }
    } else {
        PlainScreen(programs?.firstOrNull()?.channelName ?: state.page.title, upPress) {
            programs?.forEach { item ->
                Text(item.line(zone), Modifier.clickable { navigateToDetail(item) }.padding(8.dp))
            }
        }
    }
}
