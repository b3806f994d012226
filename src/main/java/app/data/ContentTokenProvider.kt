package app.data

import app.auth.AuthRepository
import app1001.common.domain.model.subscription.ActiveSubscriptionResponse

/**
 * Subscription and token lookups picked by kind; kind 1 answers the signed-in user's active
 * subscriptions (the settings screen, app/di/ServiceFactory.kt index 7).
 */
class ContentTokenProvider(
    private val authRepository: AuthRepository,
    private val kind: Int,
) {
    suspend fun activeSubscription(): Result<ActiveSubscriptionResponse> {
        check(kind == 1) { "No content token lookup of kind $kind" }
        return authRepository.activeSubscription()
    }
}
