/*
 * Keeps the guide in one state flow: the channels, the selected channel, date and program, and the
 * loaded programs. At start it loads the channels once. It then watches the selected channel and
 * date and reloads the programs whenever that pair changes, cancelling any load still running.
 * Events change only the selection. The load then sets the programs and the selected index, using
 * either the program at a pending jump's midnight or the program selected before.
 */
package guide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channel.SelectChannel
import app.channel.index
import app1001.common.domain.model.Channel
import app1001.common.domain.model.Image
import app1001.common.domain.model.Program
import backend.Guide
import channelstate.ChannelGuideState
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * The TV guide: loads the channels from the guide server (the backend stand-in), then the selected
 * channel's programs for the selected date, again whenever either changes. Dates run from
 * yesterday to a week ahead.
 */
class GuideViewModel(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val zone: ZoneId = ZoneId.systemDefault(),
) : ViewModel() {
    /**
     * Nine dates, from yesterday to seven days on, fixed when the view model is made. For example,
     * a view model made on the 10th offers the 9th to the 17th.
     */
    val mutableState = MutableStateFlow(ChannelGuideState(dates = (-1L..7L).map { LocalDate.now(zone).plusDays(it) }))

    fun state(): StateFlow<ChannelGuideState> = mutableState.asStateFlow()

    /** Date and time to select once that date's programs are loaded. */
    private var pendingJump: Pair<LocalDate, Long>? = null

    init {
        viewModelScope.launch {
            // The channels are set before the watch starts, so the first state it sees already
            // passes the non-empty filter.
            val channels = withContext(ioDispatcher) { Guide.channels().map { it.jsonObject.toChannel() } }
            mutableState.update { it.copy(channels = channels) }
            // distinctUntilChanged drops states that change neither the channel nor the date, such
            // as load's own updates, so a load never triggers itself. collectLatest cancels a
            // running load when the pair changes. An index outside the list gives a null channel,
            // and so an empty program list.
            mutableState
                .filter { it.channels.isNotEmpty() }
                .map { it.channels.getOrNull(it.selectedIndex) to it.selectedDate }
                .distinctUntilChanged()
                .collectLatest { (channel, date) -> load(channel, date) }
        }
    }

    fun selectChannel(index: Int) {
        mutableState.update { it.copy(selectedIndex = index) }
    }

    /**
     * The guide screen's events; the selected program stays selected when the new list holds it,
     * and a jump to another date selects the program running at its midnight once it is loaded.
     */
    fun processEvent(event: GuideEvent) {
        when (event) {
            is SelectChannel -> selectChannel(event.index)
            is SelectDate -> mutableState.update { it.copy(selectedDate = event.date, visibleDate = event.date) }
            is JumpToDate -> {
                // The visible date moves at once, even before any programs for it are loaded.
                mutableState.update { it.copy(visibleDate = event.date) }
                val targetMillis = event.date.atStartOfDay(zone).toInstant().toEpochMilli()
                // The jump is held only for another date. The same date causes no reload, so the
                // index found below against the current programs is final.
                if (event.date != mutableState.value.selectedDate) pendingJump = event.date to targetMillis
                mutableState.update { state ->
                    val index = state.programs.indexOfFirst { targetMillis >= it.startTime && targetMillis < it.endTime }
                    state.copy(selectedDate = event.date, selectedProgramIndex = index)
                }
            }
        }
    }

    /**
     * Marks the state as loading and fetches on ioDispatcher, then sets the programs, the loading
     * flag and the selected index in one update.
     */
    private suspend fun load(channel: Channel?, date: LocalDate) {
        mutableState.update { it.copy(isLoading = true) }
        val programs = withContext(ioDispatcher) {
            channel?.let { Guide.programs(it.id, date, zone).map { element -> element.jsonObject.toProgram() } } ?: emptyList()
        }
        // A pending jump is used, and then cleared, only when it is for the date just loaded; a
        // jump for any other date keeps waiting.
        val jumpMillis = pendingJump?.takeIf { it.first == date }?.second
        if (jumpMillis != null) pendingJump = null
        mutableState.update { state ->
            val selectedId = state.programs.getOrNull(state.selectedProgramIndex)?.id
            val index = if (jumpMillis != null) {
                programs.indexOfFirst { jumpMillis >= it.startTime && jumpMillis < it.endTime }
            } else {
                programs.indexOfFirst { it.id == selectedId }
            }
            state.copy(programs = programs, isLoading = false, selectedProgramIndex = index)
        }
    }

    /**
     * getValue throws when a key is missing, so one incomplete channel or program fails the whole
     * load.
     */
    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    private fun JsonObject.toChannel() = Channel(
        id = text("id"),
        title = text("title"),
        images = listOf(Image(Image.Type.BackdropClean, 1f, text("logo"), text("logo"))),
    )

    /**
     * Start and end times are compared with epoch milliseconds taken from the jump date, so they
     * are read as milliseconds.
     */
    private fun JsonObject.toProgram() = Program(
        id = text("id"),
        title = text("title"),
        channelId = text("channelId"),
        channelName = text("channelName"),
        startTime = getValue("startTime").jsonPrimitive.long,
        endTime = getValue("endTime").jsonPrimitive.long,
    )
}
