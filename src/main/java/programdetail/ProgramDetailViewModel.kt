package programdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.SubscriptionRepository
import app.middleware.MiddlewareDataSource
import app1001.common.domain.model.Action
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Channel
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Program
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.isp.ContentProviderMetadata
import app1001.common.domain.model.isp.ContentProviderType
import app1001.common.domain.model.subscription.PremiumContentType
import app1001.common.domain.model.subscription.canPlay
import app1001.common.domain.model.subscription.isFree
import app1001.common.feature.contentdetail.program.ProgramDetailEvent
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

/**
 * A channel's programs in the time window, and the one program asked for (empty for a channel's day
 * or until loaded), with its channel and its detail actions ([items]). [loginRequired] is set when
 * an action needs a signed-in user.
 */
data class ProgramDetailState(
    val page: Page = Page.EMPTY,
    val programs: List<Program>? = null,
    val program: Program = Program(),
    val channel: Channel = Channel(),
    val showProgress: Boolean = false,
    val showDescription: Boolean = true,
    val items: List<Action> = emptyList(),
    val loginRequired: Boolean = false,
) {
    /** The page that the detail screen reads its colours and containers from. */
    val content: Page get() = page
}

/** Rows related to the program (none yet from the guide). */
data class RelatedState(val data: List<Asset> = emptyList())

/** Whether the screen is shown for the first time since the app started. */
data class FirstStartState(val isFirstStart: Boolean = true)

/**
 * Program details: the channel's programs from the guide server that run in [startTime, endTime)
 * (epoch milliseconds), and with a [programId] the program with that id, or the one starting at
 * [startTime]; its actions by the user's session and subscription, and its favourite kept by the
 * middleware.
 */
class ProgramDetailViewModel(
    page: Page,
    private val channelId: String,
    private val programId: String?,
    private val startTime: Long,
    private val endTime: Long,
    private val subscriptionRepository: SubscriptionRepository,
    private val middleware: MiddlewareDataSource,
) : ViewModel() {
    private val state = MutableStateFlow(ProgramDetailState(page))
    val uiState = state.asStateFlow()
    val relatedState = MutableStateFlow(RelatedState()).asStateFlow()
    private val firstStart = MutableStateFlow(FirstStartState())
    val firstStartState = firstStart.asStateFlow()

    init {
        viewModelScope.launch {
            val programs = withContext(Dispatchers.IO) { load() }
            val program = programId?.let { id -> programs.firstOrNull { id.isNotEmpty() && it.id == id } ?: programs.firstOrNull { it.startTime == startTime } }
            state.value = state.value.copy(
                programs = if (programId == null) programs.filter { it.endTime > startTime && it.startTime < endTime } else programs,
            )
            if (program != null) show(program)
        }
    }

    fun processEvent(event: ProgramDetailEvent) {
        when (event) {
            // Rebuilds the actions for the current session (after a sign-in, for example).
            ProgramDetailEvent.Initialize -> state.value.program.takeIf { it.id.isNotEmpty() }?.let { viewModelScope.launch { show(it) } }
            ProgramDetailEvent.LoginRequired -> state.value = state.value.copy(loginRequired = true)
        }
    }

    /** The sign-in that [ProgramDetailEvent.LoginRequired] asked for has been offered. */
    fun loginShown() {
        state.value = state.value.copy(loginRequired = false)
    }

    /** Adds the asset to the user's favourites or removes it; a guest is asked to sign in first. */
    fun setFavorite(asset: MediaAsset, favorite: Boolean) {
        if (!subscriptionRepository.userState.value.isLoggedIn) {
            processEvent(ProgramDetailEvent.LoginRequired)
            return
        }
        viewModelScope.launch {
            middleware.setFavorite(asset.id, favorite).onSuccess {
                if (asset.id == state.value.program.id) show(state.value.program.copy(isFavorite = favorite))
            }
        }
    }

    /** Subscribe was pressed on the first start: the screen is no longer on its first start. */
    @Suppress("UNUSED_PARAMETER")
    fun logFirstStartWatchEvent(subscriptionType: Int, premiumContentType: PremiumContentType, asset: MediaAsset) {
        firstStart.value = FirstStartState(false)
    }

    private suspend fun show(program: Program) {
        val favorite = subscriptionRepository.userState.value.isLoggedIn &&
            middleware.favoriteIds().getOrDefault(emptyList()).contains(program.id)
        val shown = program.copy(isFavorite = favorite)
        state.value = state.value.copy(
            program = shown,
            channel = channel(program),
            showProgress = program.startTime <= System.currentTimeMillis() && System.currentTimeMillis() < program.endTime,
            items = actions(shown),
        )
    }

    /** The movie details' ladder for a program: play, watch for free, subscribe, restricted or the provider; then favourite and share. */
    private fun actions(program: Program): List<Action> = buildList {
        val type = program.premiumContentType
        val level = subscriptionRepository.subscriptionLevel.value
        if (type.isFree()) {
            add(if (subscriptionRepository.userState.value.isLoggedIn) Action.Play(program) else Action.WatchForFree)
        } else if (level.isFree()) {
            add(Action.Subscribe)
        } else if (!level.canPlay(premiumContentType = type)) {
            add(Action.RestrictedContentPlay)
        } else if (type.isOsn()) {
            add(Action.ExternalContentPlay(ContentProviderMetadata(connectWith = ContentProviderType.OSN, url = program.externalUrl)))
        } else if (type.isTod()) {
            add(Action.ExternalContentPlay(ContentProviderMetadata(connectWith = ContentProviderType.TOD, url = program.externalUrl)))
        } else {
            add(Action.Play(program))
        }
        add(Action.Favorite(program, program.isFavorite))
        add(Action.Share(program))
    }

    private fun channel(program: Program): Channel = Channel(id = program.channelId, title = program.channelName.orEmpty())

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
