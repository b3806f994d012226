package app.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.main.state.PlayerState
import app1001.common.domain.model.Media
import app1001.common.domain.model.mika.MikaConfigurationResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.ConfigRepository

/**
 * The main activity's view model. uiState holds the activity's state and the configuration,
 * mainState what the main screen is built from. pendingMedia is the media that the activity is
 * about to cast.
 */
class AppViewModel(
    val configRepository: ConfigRepository,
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

    var pendingMedia: Media? = null

    fun onEvent(event: UiEvent) {
        when (event) {
            EventAction.Init -> {
                loadJob?.cancel()
                loadJob = viewModelScope.launch(block = LoadSuspendLambda(this, null))
            }
            is ToggleLoginDialog -> uiState.update {
                it.copy(showProceedToLoginDialog = event.show, backToContentDetails = event.backToContentDetails)
            }
            // Accepted or declined, the sheet closes and the media waiting for consent is dropped.
            is OnCloseConsentBottomSheet -> uiState.update {
                it.copy(showConsentUserDialog = false, tempMediaForConsent = null)
            }
            is OnLaligaPromotionEvent -> uiState.update { it.copy(showLaligaPromotionDialog = false) }
            else -> Unit
        }
    }
}
