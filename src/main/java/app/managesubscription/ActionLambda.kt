/*
 * A zero-argument action whose behaviour is chosen by kind, all acting on one shared MutableState.
 * Most kinds just set the state to true or false. Kind 2 clears the consent sheet choice, and
 * kinds 6 and 8 send analytics events first. Only kind 3 returns a Boolean; every other path
 * returns Unit.
 */
package app.managesubscription

import androidx.compose.runtime.MutableState
import app.analytics.hub.AnalyticsHub
import app.consent.ui.ConsentChoice
import app.consent.ui.ConsentUiState
import app.subscription.events.ManageEvents
import app1001.common.domain.model.AuthState

internal class ActionLambda(
    private val kind: Int,
    private val state: MutableState<Any?>,
): () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                state.value = true
            }

            1 -> {
                state.value = false
            }

            2 -> {
                // Requires the state to hold a ConsentUiState; any other value makes the cast
                // throw ClassCastException.
                state.value = (state.value as ConsentUiState).copy(showPrigangSheet = ConsentChoice.None)
            }

            // Requires the state to hold an AuthState and returns its logged-in check, which skips
            // the final Unit return.
            3 -> return (state.value as AuthState).isLoggedIn()
            4 -> {
                state.value = false
            }

            5 -> {
                state.value = true
            }

            6 -> {
                // Two events are tracked in this order before the flag is set.
                AnalyticsHub.tracker().track(event = ManageEvents.redeem)
                AnalyticsHub.tracker().track(event = ManageEvents.manageClicked)
                state.value = true
            }

            7 -> {
                state.value = false
            }

            8 -> {
                AnalyticsHub.tracker().track(event = ManageEvents.restore)
                state.value = false
            }

            9 -> {
                state.value = false
            }

            else -> {
                state.value = true
            }
        }
        return Unit
    }
}
