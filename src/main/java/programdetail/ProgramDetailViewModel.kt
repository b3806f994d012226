package programdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.Program
import app1001.common.domain.model.cms.Page
import backend.Guide
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/** A channel's programs in the time window, and the one program asked for (null for a channel's day or until loaded). */
data class ProgramDetailState(
    val page: Page = Page.EMPTY,
    val programs: List<Program>? = null,
    val program: Program? = null,
)

/**
 * Program details: the channel's programs from the guide server that run in [startTime, endTime)
 * (epoch milliseconds), and with a [programId] the program with that id, or the one starting at
 * [startTime].
 */
class ProgramDetailViewModel(
    page: Page,
    private val channelId: String,
    private val programId: String?,
    private val startTime: Long,
    private val endTime: Long,
) : ViewModel() {
    private val state = MutableStateFlow(ProgramDetailState(page))
    val uiState = state.asStateFlow()

    init {
        viewModelScope.launch {
            val programs = withContext(Dispatchers.IO) { load() }
            val program = programId?.let { id -> programs.firstOrNull { (id.isNotEmpty() && it.id == id) || it.startTime == startTime } }
            state.value = state.value.copy(
                programs = if (programId == null) programs.filter { it.endTime > startTime && it.startTime < endTime } else programs,
                program = program,
            )
        }
    }

    /** The channel's programs on the day [startTime] falls on, in the device's zone. */
    private fun load(): List<Program> {
        val zone = ZoneId.systemDefault()
        return Guide.programs(channelId, Instant.ofEpochMilli(startTime).atZone(zone).toLocalDate(), zone).map { element ->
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
}
