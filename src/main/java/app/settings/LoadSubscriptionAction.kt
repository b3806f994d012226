/*
 * Fetches the active subscription into the view state, then clears isLoading however the call
 * ended.
 */
package app.settings

import app1001.common.domain.model.subscription.ActiveSubscriptionResponse
import kotlinx.coroutines.flow.update
import timber.log.Timber

suspend fun SettingsViewModel.loadSubscription() {
    refresh()
    subscriptionRepository.activeSubscription().apply {
        onSuccess { response: ActiveSubscriptionResponse ->
            val endDate = response.subscriptions.firstOrNull()?.endDate.orEmpty()
            uiState.update {
                it.copy(
                    subscriptionEnDate = endDate,
                    subscription = response.subscriptions.firstOrNull(),
                )
            }
        }
        onFailure {
            Timber.d(it)
            uiState.update { state -> state.copy(errorMessage = it.message) }
        }
    }
    uiState.update { it.copy(isLoading = false) }
}
