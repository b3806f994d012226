package app.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.assets.repository.AssetRepository
import app.auth.AuthRepository
import app.data.ContentTokenProvider
import app.data.OsnActivationRepository
import app.data.UserRepository
import app.lifecycle.ApplicationObserver
import app.main.PlayerState
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.Media
import app1001.common.domain.model.isp.ISPActivationEffect
import app1001.common.domain.model.isp.ISPActivationState
import app1001.common.domain.model.safeMode.SafeModeActivationState
import app1001.common.domain.model.mika.MikaConfigurationResponse
import app.main.PlayMediaEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.AppConfigRepository
import repository.ConfigRepository
import state.PairState
import ui.UpsellRequest
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The main activity's view model. uiState holds the activity's state and the configuration,
 * mainState what the main screen is built from. pendingMedia is the media that the activity is
 * about to cast. appConfigRepository serves the app's preferences, applicationObserver the app's
 * requests for a sign-in and its returns to the foreground, and userRepository the signed-in user.
 * authState mirrors the sign-in service's auth state, and the content-token provider refreshes the
 * signed-in user's subscriptions; the OSN activation runs at the ISP activation service.
 */
class AppViewModel(
    val configRepository: ConfigRepository,
    val appConfigRepository: AppConfigRepository,
    val applicationObserver: ApplicationObserver,
    @JvmField val userRepository: UserRepository,
    val authRepository: AuthRepository,
    val contentTokenProvider: ContentTokenProvider,
    val osnActivationRepository: OsnActivationRepository,
    val assetRepository: AssetRepository,
) : ViewModel() {
    val uiState = MutableStateFlow(
        MainActivityState(
            gracePeriodStatus = null,
            ispName = "",
            contentProvider = "",
            cloudinaryImageUrl = "",
            isAppLoading = true,
            showProceedToLoginDialog = false,
            backToContentDetails = false,
            assetId = "",
            showConsentUserDialog = false,
            userConsentStatus = null,
            tempMediaForConsent = null,
            expiredTime = "",
            showLaligaPromotionDialog = false,
            isSplashCompleteWithDelay = false,
            startWithOnboardingFlow = false,
            mikaConfig = MikaConfigurationResponse.EMPTY,
            mikaDictionary = emptyMap(),
        )
    )

    @JvmField
    val mainState = MutableStateFlow(PlayerState())

    var loadJob: Job? = null

    val authState = MutableStateFlow<AuthState>(AuthState.Anonymous)

    val safeModeState = MutableStateFlow(SafeModeActivationState())

    val pairState = MutableStateFlow(PairState())

    val ispActivationState = MutableStateFlow(ISPActivationState())

    /** One-shot effects of the ISP activation. */
    val ispActivationEffects = Channel<ISPActivationEffect>(Channel.BUFFERED)

    var pendingMedia: Media? = null

    private val eventChannel = Channel<PlayMediaEvent>(Channel.BUFFERED)

    /** One-shot events for the main screen. */
    val events: Flow<PlayMediaEvent> = eventChannel.receiveAsFlow()

    /** The theme that the player screens are started with (EventCollector kind 20). */
    val themeState = ThemeHolder()

    /** Routes that the main screen is asked to open, each once. */
    val actions = MutableSharedFlow<String>(extraBufferCapacity = 1)

    fun sendEvent(event: PlayMediaEvent) {
        eventChannel.trySend(event)
    }

    /** Opens the dialog that asks the user to proceed to the login. */
    fun openLogin() {
        uiState.update { it.copy(showProceedToLoginDialog = true) }
    }

    /** The main screen's name for [onEvent]. */
    fun processEvent(event: UiEvent) = onEvent(event)

    /** The name app/ads/AdEventDispatcher.kt kind 22 calls [onEvent] by. */
    fun onUiEvent(event: UiEvent) = onEvent(event)

    /** The last search query submitted from the main screen. */
    val searchQuery = MutableStateFlow("")

    /** Keeps the query and asks the main screen to open the search. */
    suspend fun submitQuery(query: String) {
        searchQuery.value = query
        actions.emit("search")
    }

    /** Activates OSN at the ISP activation service for the signed-in user. */
    fun activateOsn() {
        viewModelScope.launch { OsnActivationHandler(this@AppViewModel).handle() }
    }

    /** On the app's return: the main state marks the app resumed. */
    fun refreshUi() = mainState.update { it.copy(isAppOnResumed = true) }

    /** Whether the configuration now asks for safe mode. */
    suspend fun refreshSafeMode(viewModel: AppViewModel) {
        val configuration = viewModel.configRepository.fetchConfiguration()
        viewModel.safeModeState.value = SafeModeActivationState(activateSafeMode = configuration.safeMode)
    }

    /** Safe mode on shows its warning, off hides it. */
    fun checkSafeMode(isSafeModeOff: Boolean) = uiState.update { it.copy(showSafeModeWarningDialog = !isSafeModeOff) }

    /** Loads the configuration, the application status and the menu again. */
    suspend fun refreshContent(viewModel: AppViewModel) = LoadSuspendLambda(viewModel, null).invoke(viewModel.viewModelScope)

    /** The main state's timestamp becomes the given time. */
    fun refreshTimer(viewModel: AppViewModel, now: LocalDateTime) = viewModel.mainState.update {
        it.copy(timestamp = now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
    }

    fun onEvent(event: UiEvent) {
        when (event) {
            // The load, and the observation of the preferences, the login requests, the auth state and the returns to the foreground.
            EventAction.Init -> {
                loadJob?.cancel()
                loadJob = viewModelScope.launch(block = LoadSuspendLambda(this, null))
                viewModelScope.launch(block = ObserveSuspendLambda(this, null))
            }
            is ToggleLoginDialog -> uiState.update {
                it.copy(showProceedToLoginDialog = event.show, backToContentDetails = event.backToContentDetails)
            }
            // The sheet closes either way; the media that waited for consent plays only once accepted.
            is OnCloseConsentBottomSheet -> {
                val media = uiState.value.tempMediaForConsent
                uiState.update { it.copy(showConsentUserDialog = false, tempMediaForConsent = null) }
                if (!event.isDecline && media != null) {
                    @Suppress("UNCHECKED_CAST")
                    viewModelScope.launch(block = PlayMediaLambda(this, media, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            is OnLaligaPromotionEvent -> uiState.update { it.copy(showLaligaPromotionDialog = false) }
            // The upsell is the subscription screen.
            is UpsellRequest -> if (event.show) actions.tryEmit("subscription_destination")
            is ToggleCastingRestrictionDialog -> uiState.update { it.copy(showCastingRestrictionDialog = event.show) }
            // The event carries no flag: it only closes the warning.
            is ToggleSafeModeWarningDialog -> uiState.update { it.copy(showSafeModeWarningDialog = false) }
            // A playback that could not start (geo block, or any other refusal) shows why.
            is PlayerEvent -> uiState.update { it.copy(playbackError = event.error) }
            // The selected item loads, and plays when it is a live movie.
            is ItemSelectedEvent -> {
                @Suppress("UNCHECKED_CAST")
                viewModelScope.launch(block = EventForwardingLambda(event, this, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> Unit
        }
    }
}
