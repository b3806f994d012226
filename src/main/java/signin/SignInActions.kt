/*
 * The sign-in view model and its actions under the names that app/ads/bitmovin/AdEventDispatcher.kt
 * kind 7 uses (the login screen's LoginViewModel and actions), and the blocks that kind launches:
 * the password sign-in of a phone number, an external provider's sign-in and the password reset.
 */
package signin

import app1001.common.service.login.model.AuthLoginError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import login.LoginViewModel
import login.sendResetOtpCoroutine
import login.submitPasswordLoginCoroutine
import kotlin.coroutines.Continuation

typealias SignInViewModel = LoginViewModel
typealias SignInAction = login.LoginAction
typealias SubmitCredentials = login.Login
typealias ExternalSignIn = login.ExternalSignIn

/** Signs in the phone number with the password the screen holds. */
class SignInBlock(
    private val viewModel: LoginViewModel,
    private val phoneNumber: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = submitPasswordLoginCoroutine(viewModel, phoneNumber)
}

/** Sends a password-reset code to the phone number. */
class ForgotPasswordBlock(
    private val viewModel: LoginViewModel,
    private val phoneNumber: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sendResetOtpCoroutine(viewModel, phoneNumber)
}

/**
 * An external provider's sign-in: the sign-in service accepts its own accounts only, so the token
 * is refused as unauthorized.
 */
class ExternalSignInBlock(
    @Suppress("UNUSED_PARAMETER") token: String,
    private val viewModel: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableUiState.update { it.copy(isError = true, authError = AuthLoginError.Unauthorized, isLoading = false) }
    }
}
