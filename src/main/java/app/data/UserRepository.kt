package app.data

import app1001.common.domain.model.account.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user. Sign-in is not in the build yet, so no user is signed in.
 */
class UserRepository {
    /** The signed-in user, null while nobody is signed in; Java callers read the field. */
    @JvmField
    val user: StateFlow<User?> = MutableStateFlow(null)
}
