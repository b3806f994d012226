/*
 * The password login screen's view model: PasswordState in mutableUiState, the login actions and
 * the one-shot events (LoginSuccess, OtpSent) that the screen reacts to.
 */
package login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import formstate.FormState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the login screen asks of its view model. */
sealed interface LoginAction

/** A sign-in with an external provider's account (its token), as app/ads/bitmovin/AdEventDispatcher.kt kind 7 sends it. */
data class ExternalSignIn(val value: String) : LoginAction

/** One-shot results that the login screen acts on once. */
sealed interface LoginEvent

/** The password was accepted; the user is signed in. */
data object LoginSuccess : LoginEvent

/** A reset code was sent to the phone number. */
data object OtpSent : LoginEvent

class LoginViewModel(
    val authRepository: AuthRepository,
    val otpRepository: AuthRepository = authRepository,
) : ViewModel() {
    val mutableUiState = MutableStateFlow(PasswordState.INITIAL)
    val uiState: StateFlow<FormState> = mutableUiState

    private val eventChannel = Channel<LoginEvent>(Channel.BUFFERED)
    val events: Flow<LoginEvent> = eventChannel.receiveAsFlow()

    fun sendEvent(event: LoginEvent) {
        eventChannel.trySend(event)
    }

    fun onRequestStarted() = mutableUiState.update { it.copy(isLoading = true) }

    fun onRequestFinished() = mutableUiState.update { it.copy(isLoading = false) }

    /** Runs the block in the view model's scope (the sign-in actions of app/ads/bitmovin/AdEventDispatcher.kt kind 7). */
    fun execute(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    fun onAction(action: LoginAction) {
        viewModelScope.launch {
            when (action) {
                is Login -> submitPasswordLoginCoroutine(this@LoginViewModel, action.phoneNumber)
                is ForgotPassword -> sendResetOtpCoroutine(this@LoginViewModel, action.phoneNumber)
                is PasswordTextChanged -> validatePasswordCoroutine(action.textFieldValue, this@LoginViewModel)
                is ExternalSignIn -> signin.ExternalSignInBlock(action.value, this@LoginViewModel, null)(this)
            }
        }
    }
}
