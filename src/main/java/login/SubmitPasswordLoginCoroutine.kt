/*
 * Logs in with the password currently typed and turns the outcome into state changes and one-shot
 * events. onRequestStarted and onRequestFinished bracket the repository call. A true result counts
 * as success, a false result counts as a wrong password, and a thrown failure becomes an auth
 * error.
 */
package login

import analytics.AnalyticsHub
import app1001.common.service.login.model.AuthApiError
import app1001.common.service.login.model.AuthLoginError
import kotlinx.coroutines.flow.update
import tracking.AnalyticsSink

suspend fun submitPasswordLoginCoroutine(
    viewModel: LoginViewModel,
    phoneNumber: String
) {
    // The state is read before onRequestStarted runs, so the password sent is the text shown when
    // the call began.
    val currentStateValue = viewModel.uiState.value
    viewModel.onRequestStarted()
    // Throws if the screen is in any state other than PasswordState.
    val passwordState = currentStateValue as PasswordState
    val password: String = passwordState.userPasswordTextFieldValue.text
    viewModel.authRepository.loginWithPassword(password, phoneNumber)
        .onSuccess { isSuccessful: Boolean ->
            if (isSuccessful) {
                (AnalyticsHub.current() as AnalyticsSink).logEvent("login_password")
                // The password is copied into state only on success, after the analytics event has
                // been logged.
                viewModel.mutableUiState.update { previousState: PasswordState ->
                    previousState.copy(password = password)
                }
                // The event is sent after the state update, so whatever observes LoginSuccess
                // already sees the saved password.
                viewModel.sendEvent(LoginSuccess)
            } else {
                (AnalyticsHub.current() as AnalyticsSink).logEvent("incorrect_password_typed")
                // A false answer means the credentials were rejected, so it maps to Unauthorized.
                viewModel.mutableUiState.update { previousState: PasswordState ->
                    previousState.copy(isError = true, authError = AuthLoginError.Unauthorized)
                }
            }
        }.onFailure { authError: Throwable ->
            viewModel.mutableUiState.update { previousState: PasswordState ->
                previousState.copy(
                    isError = true,
                    authError = authError as? AuthApiError ?: AuthApiError.UnknownError
                )
            }
        }
    // Runs after the result has been handled, whichever branch ran.
    viewModel.onRequestFinished()
}
