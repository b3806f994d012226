/*
 * Copies values from several upstream flows into the video player's uiState, and the caller picks
 * which kind of value an instance handles through caseIndex. After updating state, each case emits
 * Unit downstream rather than the value itself, so downstream only learns that an update happened.
 * A missing asset title starts a second collector in case 2, which later sets the title from the
 * show.
 */
package app.player3

import app.config.LayoutConfig
import app.network.ConnectionResult
import app.player4.ConnectionEvent
import app.player4.ConnectionIdle
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Show
import app1001.common.domain.model.mika.MikaConfigurationResponse
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Each instance keeps one caseIndex for its whole life, and every value is cast with as to that
 * case's type, so feeding it a value of another type throws ClassCastException.
 */
class PlayerStateCollector3(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: VideoPlayerViewModel,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    /**
     * Indices 0 to 4 each pick their own case, and any other index, negative ones included, falls
     * to the rating-threshold case.
     */
    override suspend fun emit(value: Any?) = when (caseIndex) {
        0 -> {
            val authState = value as AuthState
            viewModel.uiState.update { it.copy(isLoggedIn = authState.isLoggedIn) }
            downstream.emit(kotlin.Unit)
        }
        1 -> {
            val connectionResult = value as ConnectionResult
            // Only AdsState counts as connected. ConnectionFailure is the only other result that
            // sends an event, and any other result sends nothing but still sets isConnected to
            // false.
            val isConnected = connectionResult is ConnectionResult.AdsState
            if (isConnected) {
                Timber.tag("connection").d("connection established")
                viewModel.sendConnectionEvent(ConnectionEvent(true))
                // ConnectionIdle is handled only after the connection event has been sent.
                viewModel.handleEvent(ConnectionIdle)
            } else if (connectionResult == ConnectionResult.ConnectionFailure) {
                viewModel.sendConnectionEvent(ConnectionEvent(false))
                Timber.tag("connection").e("no connection")
            }
            viewModel.uiState.update { it.copy(isConnected = isConnected) }
            downstream.emit(kotlin.Unit)
        }
        2 -> {
            val showResult = value as Result<*>
            val error = showResult.exceptionOrNull()
            if (error == null) {
                val show = showResult.getOrNull() as Show
                viewModel.uiState.update { it.copy(title = show.title) }
            } else {
                Timber.d(error)
            }
            downstream.emit(kotlin.Unit)
        }
        3 -> {
            // A null asset leaves uiState unchanged, but Unit is still emitted.
            val mediaAsset = value as MediaAsset?
            if (mediaAsset != null) {
                val assetTitle = mediaAsset.title
                // The asset title is stored even when it is empty, so the UI shows an empty title
                // until the show lookup answers.
                viewModel.uiState.update { it.copy(title = assetTitle) }
                // Without a title on the asset, load it from its show
                if (assetTitle.isEmpty()) {
                    val assetFlow = viewModel.userRepository.assetCall(mediaAsset.id)
                    // The lookup is collected in viewModelScope as case 2, so its Result later
                    // overwrites the title with the show's title. The emit below does not wait for
                    // it.
                    ResultMappingFlow(assetFlow, viewModel, 2).launchIn(viewModel.viewModelScope)
                }
            }
            downstream.emit(kotlin.Unit)
        }
        4 -> {
            val configMap = value as Map<*, *>
            viewModel.uiState.update {
                // The layout direction is worked out again from the current locale every time a
                // map arrives.
                it.copy(config = LayoutConfig(MikaConfigurationResponse.layoutDirection(viewModel.mediaRepository.locale()), configMap))
            }
            downstream.emit(kotlin.Unit)
        }
        else -> {
            val configResponse = value as MikaConfigurationResponse
            viewModel.uiState.update { it.copy(ratingPromptThreshold = configResponse.ratingPromptThreshold) }
            downstream.emit(kotlin.Unit)
        }
    }
}
