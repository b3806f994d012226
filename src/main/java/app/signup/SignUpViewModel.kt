/*
 * The sign-up password step's view model: the password field, its requirements and the sign-up of
 * the phone number or email verified in the code step (app/ads/AdEventDispatcher.kt kind 5 handles
 * its actions).
 */
package app.signup

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import app.auth.AuthRepository
import app.validation.PasswordRequirement
import app1001.common.service.login.model.AuthApiError
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/** What the sign-up form asks of its view model. */
sealed interface SignUpAction {
    data object SignUpStarted : SignUpAction

    data class EmailChanged(val textField: TextFieldValue) : SignUpAction
}

/** One-shot results of the sign-up. */
sealed interface SignUpEvent {
    /** The account was created and the user is signed in. */
    data object SignedUp : SignUpEvent
}

data class SignUpState(
    val text: String = "",
    val textField: TextFieldValue = TextFieldValue(""),
    val isInputValid: Boolean = false,
    val isValidSignUpField: Boolean = false,
    val inputError: AuthApiError? = null,
    val requirements: List<Pair<PasswordRequirement, Boolean>> = PasswordRequirement.entries.map { it to false },
    val isLoading: Boolean = false,
)

/** login is the phone number or email that the code step verified. */
class SignUpViewModel(val authRepository: AuthRepository) : ViewModel() {
    var login: String = ""

    val mutableUiState = MutableStateFlow(SignUpState())
    val uiState: StateFlow<SignUpState> = mutableUiState

    private val eventChannel = Channel<SignUpEvent>(Channel.BUFFERED)
    val events: Flow<SignUpEvent> = eventChannel.receiveAsFlow()

    /** Signs up with the state's password; a refusal shows as the field's error. */
    suspend fun validateSignUp(state: SignUpState) {
        mutableUiState.update { it.copy(isLoading = true) }
        val result = authRepository.signUp(login, state.text)
        val error = result.exceptionOrNull()?.let { it as? AuthApiError ?: AuthApiError.UnknownError }
        mutableUiState.update { it.copy(isLoading = false, inputError = error) }
        if (result.getOrDefault(false)) eventChannel.trySend(SignUpEvent.SignedUp)
    }
}
