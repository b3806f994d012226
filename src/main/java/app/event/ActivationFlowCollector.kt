/*
 * Wraps a downstream collector, handles each value in the branch picked by kind, then emits Unit
 * downstream. Kind 0 ignores the value and refreshes UI, safe mode, content token, content and
 * timer; kind 1 stores a string pair in pairState after a one-second pause; any other kind sets
 * the promotion dialog flag in uiState.
 */
package app.event

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.safeMode.SafeModeActivationState
import state.PairState
import java.time.LocalDateTime
import java.time.ZoneId

class ActivationFlowCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val viewModel: AppViewModel,
    private val kind: Int,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
            	viewModel.refreshUi()
		// Launched refreshes run concurrently, so the safe-mode check below reads the current
		// state without waiting for them.
		viewModel.viewModelScope.launch { viewModel.refreshSafeMode(viewModel) }
		val isSafeModeOff = (viewModel.safeModeState.value as SafeModeActivationState).activateSafeMode == false
		viewModel.checkSafeMode(isSafeModeOff)
		viewModel.contentTokenProvider.refresh()
		
		viewModel.viewModelScope.launch { viewModel.refreshContent(viewModel) }
		viewModel.viewModelScope.launch { viewModel.refreshTimer(viewModel, LocalDateTime.now(ZoneId.systemDefault())) }
		collector.emit(Unit)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = value as Pair<String, String>
                delay(1000L)
		val hasValue = pair.first.length > 0
		// An empty first value resets the state to an empty pair
		viewModel.pairState.update { PairState(hasValue, if (hasValue) pair else Pair("", "")) }
		collector.emit(Unit)
            }
            else -> {
                val isActivated = value as Boolean
                val sub = viewModel.uiState.value.mikaConfig.subscription
		
		// Example: not activated with the offer enabled shows the dialog; an activated value hides
		// it whatever the offer.
		val newVal = !isActivated && sub.laligaOffer
		viewModel.uiState.update {
			it.copy(showLaligaPromotionDialog = newVal)
		}
		collector.emit(Unit)
            }
        }
    }
}
