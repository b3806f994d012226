/*
 * Runs an OSN activation request and mirrors its progress in ispActivationState, setting loading
 * first and clearing it on success or failure. A true result is logged and a success effect is
 * sent; a false result marks activation as failed. A failed result logs an error event and also
 * marks activation as failed.
 */
package app.event

import analytics.AnalyticsTracker
import app1001.common.domain.model.isp.ISPActivationEffect
import kotlinx.coroutines.flow.update
import tracking.Tracking

class OsnActivationHandler(private val viewModel: AppViewModel) {

    suspend fun handle() {
        viewModel.ispActivationState.update { state -> state.copy(isLoading = true, hasError = false) }

        val result = viewModel.osnActivationRepository.activate()

        if (result.isSuccess) {
            val isActivated = result.getOrThrow()

            if (isActivated) {
                (Tracking.tracker() as AnalyticsTracker).logEvent("osn_activated")
                val osnSuccessEffect = ISPActivationEffect.OnOsnActivationSuccess
                viewModel.ispActivationEffects.send(osnSuccessEffect)
            }

            viewModel.ispActivationState.update { state ->
                state.copy(hasError = false, isLoading = false, isActivationFailed = !isActivated)
            }
        }

        // Result is either success or failure, so only a failed activation reaches this branch.
        val exception = result.exceptionOrNull()
        if (exception != null) {
            (Tracking.tracker() as AnalyticsTracker).logEvent("osn_activation_error")
            viewModel.ispActivationState.update { state -> state.copy(isLoading = false, isActivationFailed = true) }
        }
    }
}
