package app.settings

import app.data.ConfigHolder
import kotlinx.coroutines.flow.update

/** What the settings screen asks of SettingsViewModel.onEvent. */
sealed interface ImaMainContentObserver {
    data object StartCountdown : ImaMainContentObserver

    data object RequestOtp : ImaMainContentObserver

    data object DeleteAccount : ImaMainContentObserver
}

/** The settings events under the name app/ads/AdEventDispatcher.kt:336 sends them by. */
typealias SettingsEvent = ImaMainContentObserver

/** One-off results of the settings actions. */
sealed interface SettingsEffect {
    data object AccountDeleted : SettingsEffect

    data object RequestFinished : SettingsEffect
}

/** The OTP and deletion actions' progress, apart from the view state's own isLoading. */
data class LoadingState(
    val isLoading: Boolean = false,
    val requestFinished: Boolean = false,
    val deleteAccountFailed: Boolean = false,
)

/** The subscription is being (re)loaded: loading on, no earlier error. */
internal fun SettingsViewModel.refresh() = uiState.update { it.copy(isLoading = true, errorMessage = null) }

/** The remote configuration, as SettingsViewModel reads it. */
internal fun ConfigHolder.config() = getConfiguration()
