package session

import app.account.CredentialsStore
import app.data.SubscriptionRepository
import kotlinx.coroutines.flow.StateFlow

/** The signed-in session as the player reads it: the user's id and subscription tier. */
class SessionManager(
    private val credentialsStore: CredentialsStore,
    subscriptionRepository: SubscriptionRepository,
) {
    val premiumContentTypeFlow: StateFlow<Int> = subscriptionRepository.subscriptionLevel

    fun currentPremiumContentType(): Int = premiumContentTypeFlow.value

    fun userId(): String? = credentialsStore.user.value?.userId
}
