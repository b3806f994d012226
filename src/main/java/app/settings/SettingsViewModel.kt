/*
 * Drives the settings screen. Injected repositories feed a view-state flow, a separate loading
 * flow and a countdown, all run in viewModelScope. On creation it collects subscription type and
 * auth state into uiState, loads the subscription and sets the image base URL. onEvent starts the
 * timer or launches the OTP and deletion actions. Those actions are extension functions in this
 * package, so the members they use are internal.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.device.AppInfo
import arguments.ScreenArguments
import base.BaseViewModel
import datasource.LocalUserAuthDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.ConfigHolder
import repository.ConfigService
import app.data.ContentTokenProvider
import repository.StreamUrlLoader
import session.ConfigProvider

class SettingsViewModel(
    savedState: ScreenArguments,
    internal val authRepository: ConfigService,
    internal val profileRepository: StreamUrlLoader,
    internal val settingsRepository: ConfigProvider,
    internal val subscriptionRepository: ContentTokenProvider,
    private val ioDispatcher: CoroutineDispatcher,
    appInfo: AppInfo,
    localUserAuthDataSource: LocalUserAuthDataSource,
    authState: StreamUrlLoader,
    private val remoteConfig: ConfigHolder,
) : BaseViewModel<SettingsViewState, SettingsEffect>() {
    /**
     * Kept apart from uiState's own isLoading. Only the OTP and deletion actions write it.
     */
    internal val loadingState = MutableStateFlow(LoadingState())
    val loading: StateFlow<LoadingState> = loadingState.asStateFlow()

    /**
     * Seeded from local storage and appInfo, so the first emission already shows phone, email and
     * version.
     */
    internal val uiState =
        MutableStateFlow(
            SettingsViewState(
                userPhoneNumber = localUserAuthDataSource.phoneNumber(),
                userEmail = localUserAuthDataSource.userEmail(),
                appVersion = appInfo.version,
            ),
        )

    override val state: StateFlow<SettingsViewState>
        get() = uiState

    init {
        // Eager sharing with Anonymous as the start value begins collecting at once.
        val authStateFlow =
            authState.activeState.stateIn(viewModelScope, SharingStarted.Eagerly, AuthState.Anonymous)

        // map is used only for its side effect, and launchIn keeps it collecting for the life of
        // viewModelScope.
        settingsRepository.subscriptionType
            .map { type -> uiState.update { it.copy(userSubscriptionType = type) } }
            .launchIn(viewModelScope)

        authStateFlow
            .map { value ->
                val state = value as? AuthState.LoggedIn
                // Only LoggedIn values replace the phone number. Other states keep the previous
                // one.
                state?.let { loggedIn ->
                    uiState.update { it.copy(userPhoneNumber = loggedIn.user.phoneNumber) }
                }
            }
            .launchIn(viewModelScope)

        execute { loadSubscription() }

        uiState.update { it.copy(baseImageUrl = remoteConfig.config().services.imageResizerServiceUrl) }
    }

    /**
     * Remaining count. onEvent seeds 3000 and countdown subtracts 1000 per step.
     */
    internal val countdownSeconds = MutableStateFlow(value = 0)

    internal val isCountdownRunning = MutableStateFlow(value = false)

    internal var timerJob: Job? = null

    fun onEvent(event: ImaMainContentObserver) {
        when (event) {
            ImaMainContentObserver.StartCountdown -> {
                // A non-zero value is kept, so a restart resumes from where the last countdown
                // stopped.
                if (countdownSeconds.value == 0) {
                    countdownSeconds.value = 3000
                }

                // Cancelling first keeps a single countdown writing to the shared flows.
                timerJob?.cancel()
                timerJob =
                    viewModelScope.launch(ioDispatcher) {
                        // Passes its own scope so countdown can check whether this job is still
                        // active.
                        countdown(this)
                    }
            }

            ImaMainContentObserver.RequestOtp -> {
                // These launches are not tracked, so repeated events run their requests
                // concurrently.
                viewModelScope.launch {
                    requestOtp()
                }
            }

            ImaMainContentObserver.DeleteAccount -> {
                viewModelScope.launch { deleteAccount() }
            }
        }
    }
}
