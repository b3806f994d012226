package app.account

import app1001.common.domain.model.account.User
import kotlinx.coroutines.flow.MutableStateFlow

/** The credentials that requests for the user carry; signed out, an empty userId. */
data class UserCredentials(val userId: String, val emails: List<String> = emptyList(), val mobileNumber: String = "")

/** Keeps the signed-in user in memory: sign-in sets user, sign-out sets it back to null. */
class CredentialsStore {
    val user = MutableStateFlow<User?>(null)

    fun getUserCredentials(): UserCredentials =
        UserCredentials(user.value?.userId ?: "", listOfNotNull(user.value?.email?.ifEmpty { null }), user.value?.phoneNumber ?: "")

    fun isLoggedIn(): Boolean = user.value != null
}
