package app.ui.programdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Program
import app1001.common.domain.model.createMedia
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
 * One program in the program details (contentdetails.ProgramDetailsScreen: its actions play it
 * through [playerLauncher], sign in or subscribe through [onSubscribe], open an outside provider
 * through [onOpenUrl]), or without one the channel's programs in the window, each opening its
 * details through [navigateToDetail].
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
    if (program.id.isNotEmpty()) {
        // A guest's favourite asks for a sign-in, as the detail screens' sign-in actions do.
        LaunchedEffect(state.loginRequired) {
            if (state.loginRequired) {
                viewModel.loginShown()
                onSubscribe()
            }
        }
        contentdetails.ProgramDetailsScreen(
            viewModel,
            upPress,
            navigateToDetail,
            playerLauncher::play,
            onSubscribe,
            { provider -> provider.url?.let(onOpenUrl) },
            autoPlayEnabled,
            subscriptionType,
            // Watch for free plays (a guest signs in first, as for a movie); Login goes where the
            // detail screens send it.
            { forFree -> if (forFree) playerLauncher.play(program.createMedia()) else onSubscribe() },
            onSubscribe,
            castStateFlow,
        )
    } else {
        PlainScreen(programs?.firstOrNull()?.channelName ?: state.page.title, upPress) {
            programs?.forEach { item ->
                Text(item.line(zone), Modifier.clickable { navigateToDetail(item) }.padding(8.dp))
            }
        }
    }
}
