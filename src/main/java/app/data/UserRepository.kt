package app.data

import app.account.CredentialsStore
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.account.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The signed-in user, as the credentials store holds it (sign-in sets it, sign-out clears it).
 */
class UserRepository(credentialsStore: CredentialsStore) {
    /** The signed-in user, null while nobody is signed in; Java callers read the field. */
    @JvmField
    val user: StateFlow<User?> = credentialsStore.user.asStateFlow()

    private val authState: StateFlow<AuthState> =
        user.map { it?.let { signedIn -> AuthState.LoggedIn(signedIn) } ?: AuthState.Anonymous }
            .stateIn(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined), SharingStarted.Eagerly, AuthState.Anonymous)

    /** LoggedIn with the user while one is signed in, else Anonymous. */
    fun authState(): StateFlow<AuthState> = authState
}
