/*
 * A flow collector stage. It stores each emitted map in the UI state, together with the current
 * language's layout direction, and then emits Unit downstream.
 */
package app.player3

import app1001.common.domain.model.mika.MikaConfigurationResponse
import config.ConfigProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import localization.LocalizedContent

class LayoutDirectionFlowMapper(
    private val upstream: FlowCollector<Any?>,
    private val stateHolder: PlayerViewModel,
    private val configProvider: ConfigProvider,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any non-map value, including null, throws ClassCastException here.
        val rtlLanguages = value as Map<*, *>
        // update retries its lambda if the state changed concurrently, so the lambda may run more
        // than once.
        stateHolder._uiState.update { current ->
            current.copy(
                layoutDirection = LocalizedContent(
                    MikaConfigurationResponse.layoutDirection(configProvider.currentLanguage()),
                    rtlLanguages
                )
            )
        }
        // Downstream gets only Unit, and only after the state update is done.
        upstream.emit(Unit)
    }
}
