/*
 * Requests a reset OTP for the phone number and drives isOtpRequestLoading around the request.
 * OtpSent is emitted only when the response names a non-empty recipient. Every failure path sets
 * isError together with an AuthApiError.
 */
package login

import analytics.AnalyticsHub
import app1001.common.domain.model.login.SendSMSResponse
import app1001.common.service.login.model.AuthApiError
import kotlinx.coroutines.flow.update
import tracking.AnalyticsSink

suspend fun sendResetOtpCoroutine(viewModel: LoginViewModel, phoneNumber: String) {
    // Loading is set before the suspending call, so the UI shows it for the whole request.
    viewModel.mutableUiState.update { previousState: PasswordState ->
        previousState.copy(isOtpRequestLoading = true)
    }
    // Repository failures arrive as a Throwable in onFailure. Anything that is not an AuthApiError
    // becomes UnknownError, and loading is cleared in the same copy.
    val r: Result<SendSMSResponse> = viewModel.otpRepository.sendResetOtp(phoneNumber)
    r.onSuccess { sendSMSResponse: SendSMSResponse ->
        viewModel.mutableUiState.update { previousState: PasswordState ->
            previousState.copy(isOtpRequestLoading = false)
        }
        // A successful response with an empty recipient is still treated as an error, and no event
        // is sent.
        if (sendSMSResponse.to.length == 0) {
            viewModel.mutableUiState.update { previousState: PasswordState ->
                previousState.copy(
                    isError = true,
                    authError = AuthApiError.UnknownError
                )
            }
        } else {
            (AnalyticsHub.current() as AnalyticsSink).logEvent("Reset_password_otp")
            // The analytics event is logged before OtpSent is emitted.
            viewModel.sendEvent(OtpSent)
        }
    }.onFailure { authError: Throwable ->
        viewModel.mutableUiState.update { previousState: PasswordState ->
            previousState.copy(
                isError = true,
                authError = authError as? AuthApiError ?: AuthApiError.UnknownError,
                isOtpRequestLoading = false
            )
        }
    }
}
