/*
 * Requests an OTP with the loading flag raised. Either outcome clears the flag, sets
 * requestFinished and sends RequestFinished. Only success logs out first.
 */
package app.settings

import kotlinx.coroutines.flow.update

suspend fun SettingsViewModel.requestOtp() {
    loadingState.update { it.copy(isLoading = true) }
    authRepository.requestOtp().apply {
        onSuccess {
            settingsRepository.logout()
            loadingState.update { it.copy(isLoading = false, requestFinished = true) }
            sendEffect(SettingsEffect.RequestFinished)
        }
        onFailure {
            loadingState.update { it.copy(isLoading = false, requestFinished = true) }
            sendEffect(SettingsEffect.RequestFinished)
        }
    }
}
