/*
 * The profile's view model: the signed-in account's email and phone number, the email's edit and
 * save, and the error of the last load or save. Its actions reach it through
 * app/ads/bitmovin/AdEventDispatcher.kt kind 8, which reads state as a compare-and-set flow.
 */
package profile

import app.auth.AuthRepository
import base.BaseViewModel
import flow.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

class ProfileViewModel(val authRepository: AuthRepository) : BaseViewModel<Any?, Nothing>() {
    override val state: MutableState = MutableStateFlow(ProfileState())

    fun profile(): ProfileState = state.value as ProfileState

    fun update(change: (ProfileState) -> ProfileState) = state.update { change(it as ProfileState) }

    /** An email of the form name@domain.tld. */
    fun isValid(): Boolean = EMAIL.matches(profile().email)

    private companion object {
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}

/** Loads the account's email and phone number; a failure shows as the error. */
class LoadProfileBlock(
    private val viewModel: ProfileViewModel,
    private val login: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.update { it.copy(isLoading = true, errorMessage = null) }
        val result = viewModel.authRepository.profile(login)
        viewModel.update { state ->
            result.fold(
                { state.copy(isLoading = false, email = it.email, phoneNumber = it.phoneNumber) },
                { state.copy(isLoading = false, errorMessage = it.message) },
            )
        }
    }
}

/** Takes the email field's new text; the profile is unsaved again. */
class UpdateProfileBlock(
    private val viewModel: ProfileViewModel,
    private val email: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.update { it.copy(email = email, isSaved = false) }
    }
}

/** Saves the edited email to the signed-in account; a refusal shows as the error. */
class SaveProfileBlock(
    private val viewModel: ProfileViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.update { it.copy(isLoading = true, errorMessage = null) }
        val result = viewModel.authRepository.updateEmail(viewModel.profile().email)
        viewModel.update { it.copy(isLoading = false, isSaved = result.isSuccess, errorMessage = result.exceptionOrNull()?.message) }
    }
}
