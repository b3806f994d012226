package app.domain

import app.config.ConfigProvider

/** Hides the grace-period alert for the session (ManageSubscriptionViewModel.hideGracePeriodAlert). */
class RestoreUseCase(private val configProvider: ConfigProvider) {
    suspend fun restore() = configProvider.hideGraceAlert()
}
