/*
 * Deletes the account through profileRepository while raising the shared loading flag. On success
 * it sends two tracking events, logs out, clears the flag and emits AccountDeleted. On failure it
 * logs the error with tagged parameters and sets deleteAccountFailed.
 */
package app.settings

import analytics.log
import kotlinx.coroutines.flow.update
import tracking.AdsProvider

suspend fun SettingsViewModel.deleteAccount() {
    loadingState.update { it.copy(isLoading = true) }
    profileRepository.deleteAccount().apply {
        onSuccess {
            AdsProvider.get().track("delete_account")
            AdsProvider.get().track("action.delete.user")
            // Logout runs before the flag clears and the effect is sent, so the screen reacts only
            // after the session is gone.
            settingsRepository.logout()
            loadingState.update { it.copy(isLoading = false) }
            sendEffect(SettingsEffect.AccountDeleted)
        }
        onFailure { error ->
            val args = mutableMapOf<String, String>()
            args["tag_name"] = "PRIOIRTY"
            args["extra_name"] = "NOTE"
            args["tag_value"] = "HIGH_PRIORITY"
            args["extra_value"] = "User deletion failed"
            AdsProvider.get().log {
                params = args
                throwable = error
            }
            loadingState.update { it.copy(isLoading = false, deleteAccountFailed = true) }
        }
    }
}
