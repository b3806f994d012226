package app.data

import app1001.common.domain.model.AuthState
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's sign-in state and subscription tier, as the detail screens read them. The tier is the
 * package the user's active subscription grants (0: free); nothing is bought here, so it stays 0.
 */
class SubscriptionRepository(private val userRepository: UserRepository) {
    val userState: StateFlow<AuthState> = object : StateFlow<AuthState> {
        override val value: AuthState get() = userRepository.user.value?.let { AuthState.LoggedIn(it) } ?: AuthState.Anonymous
        override val replayCache: List<AuthState> get() = listOf(value)
        override suspend fun collect(collector: FlowCollector<AuthState>): Nothing {
            userRepository.user.collect { user -> collector.emit(user?.let { AuthState.LoggedIn(it) } ?: AuthState.Anonymous) }
            awaitCancellation()
        }
    }

    val subscriptionLevel = MutableStateFlow(0)

    /** The tier's source, as SubscriptionViewModel.trackPlay reads it (repository.source.state). */
    val repository: SubscriptionRepository get() = this
    val source: SubscriptionRepository get() = this
    val state: StateFlow<Int> get() = subscriptionLevel
}
