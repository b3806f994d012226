/*
 * The sign-up code step: the phone number or email submitted for a new account gets a code from the
 * sign-in service, the code typed is verified, and a code can be sent again once the resend timer
 * has run down. Its actions reach SignupViewModel through app/ads/bitmovin/AdEventDispatcher.kt
 * kind 6, which updates state as a compare-and-set flow and launches the blocks below.
 */
package signup

import app.auth.AuthRepository
import base.BaseViewModel
import flow.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** What the code step asks of SignupViewModel. */
sealed interface SignupAction

/** Submits the phone number or email of the new account: a code is sent to it. */
data class SubmitSignup(val value: String) : SignupAction

/** Sends the code again and restarts the resend timer. */
data object ResendCode : SignupAction

/** Takes the resend timer's current value. */
data object RefreshTimer : SignupAction

/** Verifies the typed code. */
data class VerifyCode(val code: String) : SignupAction

/** The code field's new text. */
data class InputChanged(val text: String) : SignupAction

/** Hides the error. */
data object DismissError : SignupAction

/** An action that changes nothing. */
class NoAction : SignupAction

/**
 * login is the submitted phone number or email; codeSent moves the step to the code entry;
 * verified is set once the code matched.
 */
data class SignupState(
    val login: String? = null,
    val input: String = "",
    val codeSent: Boolean = false,
    val verified: Boolean = false,
    val isLoading: Boolean = false,
    val resendAvailable: Boolean = false,
    val resendTimer: Int = 0,
    val timerRunning: Boolean = false,
    val errorVisible: Boolean = false,
    val errorMessage: String? = null,
)

/** Where the resend timer starts: its state holds the seconds a new countdown runs. */
class ResendTimerSource(seconds: Int) {
    val state: MutableState = MutableStateFlow(SignupState(resendTimer = seconds))
}

class SignupViewModel(val authRepository: AuthRepository) : BaseViewModel<Any?, Nothing>() {
    override val state: MutableState = MutableStateFlow(SignupState())

    /** The running countdown, cancelled before another starts. */
    var timerJob: Job? = null

    private val timer = ResendTimerSource(RESEND_SECONDS)

    fun timerSource(): ResendTimerSource = timer

    fun signup(): SignupState = state.value as SignupState

    fun update(change: (SignupState) -> SignupState) = state.update { change(it as SignupState) }

    /** Counts the resend timer down a second at a time; at 0 a code may be sent again. */
    suspend fun countDown() {
        while (signup().resendTimer > 0) {
            delay(1000)
            if (!kotlin.coroutines.coroutineContext.isActive) return
            update { it.copy(resendTimer = (it.resendTimer - 1).coerceAtLeast(0)) }
        }
        update { it.copy(resendAvailable = true, timerRunning = false) }
    }

    /** A failed request shows as the step's error. */
    fun fail(error: Throwable?) = update {
        it.copy(isLoading = false, errorVisible = true, errorMessage = error?.message ?: "The request failed")
    }

    companion object {
        const val RESEND_SECONDS = 60
    }
}

/** Sends the code to the submitted phone number or email; on success the code entry shows and the resend timer runs. */
class SubmitSignupBlock(
    private val viewModel: SignupViewModel,
    private val login: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.update { it.copy(isLoading = true, errorVisible = false, errorMessage = null) }
        val result = viewModel.authRepository.sendSignUpCode(login)
        if (result.isFailure) return viewModel.fail(result.exceptionOrNull())
        viewModel.update {
            it.copy(
                login = login, input = "", codeSent = true, isLoading = false,
                resendAvailable = false, resendTimer = viewModel.timerSource().let { t -> (t.state.value as SignupState).resendTimer },
                timerRunning = true,
            )
        }
        viewModel.timerJob?.cancel()
        viewModel.timerJob = scope.launch { viewModel.countDown() }
    }
}

/** Sends the code again to the submitted phone number or email, then counts the resend timer down. */
class ResendTimerBlock(
    private val viewModel: SignupViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val login = viewModel.signup().login ?: return
        val result = viewModel.authRepository.sendSignUpCode(login)
        if (result.isFailure) return viewModel.fail(result.exceptionOrNull())
        viewModel.countDown()
    }
}

/** Verifies the code for the submitted phone number or email; a wrong code shows as the error. */
class VerifyCodeBlock(
    private val viewModel: SignupViewModel,
    private val code: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val login = viewModel.signup().login ?: return
        viewModel.update { it.copy(isLoading = true, errorVisible = false, errorMessage = null) }
        val result = viewModel.authRepository.verifyCode(login, code)
        if (result.getOrDefault(false)) {
            viewModel.timerJob?.cancel()
            viewModel.update { it.copy(isLoading = false, verified = true, timerRunning = false) }
        } else {
            viewModel.fail(result.exceptionOrNull() ?: IllegalArgumentException("The code is not the one sent"))
        }
    }
}
