package program

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDeepLink
import app.deeplink.DeepLinks
import app.navigation.ProgramRoute
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Program
import app1001.common.domain.model.cms.Page
import backend.Guide
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import pages.PlainScreen
import pages.routeArgument
import pages.routeLong
import player.PlayerLauncher

/** The program route's deep links: the fixed patterns for ProgramRoute.ROUTE. */
object ProgramDestination {
    val deepLinks: List<NavDeepLink> = DeepLinks.buildDeepLinks(ProgramRoute.ROUTE, emptyList())
}

private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

/** The channel's programs on [date] from the guide server. */
private suspend fun programs(channelId: String, date: LocalDate, zone: ZoneId): List<Program> = withContext(Dispatchers.IO) {
    Guide.programs(channelId, date, zone).map { element ->
        val item = element.jsonObject
        Program(
            id = item.getValue("id").jsonPrimitive.content,
            title = item.getValue("title").jsonPrimitive.content,
            channelId = item.getValue("channelId").jsonPrimitive.content,
            channelName = item.getValue("channelName").jsonPrimitive.content,
            startTime = item.getValue("startTime").jsonPrimitive.long,
            endTime = item.getValue("endTime").jsonPrimitive.long,
        )
    }
}

/** "HH:mm - HH:mm  title" in the device's zone. */
private fun Program.line(zone: ZoneId): String {
    fun time(millis: Long) = Instant.ofEpochMilli(millis).atZone(zone).format(timeFormat)
    return "${time(startTime)} - ${time(endTime)}  $title"
}

/** Loads the channel's programs on the date once per key; null until the load ends. */
@Composable
private fun rememberPrograms(channelId: String, date: LocalDate, zone: ZoneId): List<Program>? {
    var result by remember(channelId, date) { mutableStateOf<List<Program>?>(null) }
    LaunchedEffect(channelId, date) { result = programs(channelId, date, zone) }
    return result
}

/**
 * One program of the guide (the route's channelId, and its programId or its start time): its
 * title, channel and time, from the channel's programs on the day it starts.
 */
@Composable
fun ProgramDetailRoute(
    userSubscriptionTypeFlow: StateFlow<*>,
    page: Page,
    upPress: () -> Unit,
    navigateToDetail: (Asset) -> Unit,
    playerLauncher: PlayerLauncher,
    onSubscribe: () -> Unit,
    onOpenUrl: (String) -> Unit,
    autoPlayEnabled: Boolean,
    onOpenUrlAndUp: (String) -> Unit,
    onShare: (String) -> Unit,
    castStateFlow: StateFlow<*>,
) {
    val zone = ZoneId.systemDefault()
    val channelId = routeArgument("channelId")
    val programId = routeArgument("programId")
    val start = routeLong("start")
    val programs = rememberPrograms(channelId, Instant.ofEpochMilli(start).atZone(zone).toLocalDate(), zone)
    val program = programs?.firstOrNull { (programId.isNotEmpty() && it.id == programId) || it.startTime == start }
    PlainScreen(program?.title ?: page.title, upPress) {
        if (program != null) {
            Text(program.channelName.orEmpty())
            Text(program.line(zone))
        } else if (programs != null) {
            Text("Nothing to show")
        }
    }
}

/** A channel (the route's channelId): its name and today's programs, each opening its details. */
@Composable
fun ChannelRoute(
    userSubscriptionTypeFlow: StateFlow<*>,
    page: Page,
    upPress: () -> Unit,
    navigateToDetail: (Asset) -> Unit,
    playerLauncher: PlayerLauncher,
    onSubscribe: () -> Unit,
    onOpenUrl: (String) -> Unit,
    autoPlayEnabled: Boolean,
    onOpenUrlAndUp: (String) -> Unit,
    onShare: (String) -> Unit,
    castStateFlow: StateFlow<*>,
) {
    val zone = ZoneId.systemDefault()
    val channelId = routeArgument("channelId")
    val programs = rememberPrograms(channelId, LocalDate.now(zone), zone)
    PlainScreen(programs?.firstOrNull()?.channelName ?: page.title, upPress) {
        programs?.forEach { program ->
            Text(program.line(zone), Modifier.clickable { navigateToDetail(program) }.padding(8.dp))
        }
    }
}
