/*
 * The merged collector of AdTagCollector.kt under the name its callers use, the members its kinds
 * read under the names they call them by, and its search-query job (kind 0).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.playback.ads

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
import app.player3.BitmovinViewModel
import app.player3.PlayerViewModel
import app.player3.PlayerViewState
import app.search.QueryDataSource
import app.search.events.QueryCallback
import app1001.common.domain.model.device.DeviceInfo
import com.bitmovin.player.api.live.SourceLiveConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.coroutines.Continuation

/** MultiFlowCollector under the name that its callers build it by. */
typealias AdTagCollector = MultiFlowCollector

/** The running search query's job and the scope new ones start in (kind 0). */
class QueryJobHolder(val scope: CoroutineScope) {
    var job: Job? = null
}

/** One search query: the source's results for it go to the callback. */
class QueryJobTask(
    private val source: QueryDataSource,
    private val query: String,
    private val holder: QueryJobHolder,
    private val callback: QueryCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.onResult(query, source.search(query))
    }
}

// The player's view model under the names the ad-tag and media kinds (13, 14) use.
val PlayerViewModel.mutableUiState: MutableStateFlow<PlayerViewState> get() = uiState
val PlayerViewModel.mikaConfiguration get() = mikaConfigFlow
val PlayerViewModel.requiredPackage: StateFlow<Int> get() = premiumContentType
fun PlayerViewModel.Companion.encode(value: String): String = encodeUrlParam(value)

// The Bitmovin screen's view model under the names kinds 11 and 12 use.
val BitmovinViewModel.uiState: StateFlow<PlayerViewState> get() = playerState
val BitmovinViewModel.mutableUiState: MutableStateFlow<PlayerViewState> get() = playerState
val BitmovinViewModel.requiredPackage: StateFlow<Int> get() = premiumContentType
val BitmovinViewModel.adTagTemplate: String get() = mikaConfiguration.value.ads.googleImaCustomVast

val DeviceInfo.id: String get() = deviceId

val PlayerViewState.ipAddress: String get() = myIPAddress
val PlayerViewState.country: String get() = userCountry

/** The state with the ad tag and the Starzplay flag set together. */
fun PlayerViewState.copy(isStarzplay: Boolean, adTagUrl: String): PlayerViewState =
    copy(isStarzplayContent = isStarzplay, adTagUrl = adTagUrl)

// The interactions that end another, by the start they end (kind 2).
val HoverInteraction.Exit.a: HoverInteraction.Enter get() = enter
val FocusInteraction.Unfocus.a: FocusInteraction.Focus get() = focus
val PressInteraction.Release.a: PressInteraction.Press get() = press
val PressInteraction.Cancel.a: PressInteraction.Press get() = press

// A source's live configuration as the live-source kind (5) reads it.
val SourceLiveConfig.a: Double? get() = targetLatency
val SourceLiveConfig.b get() = catchupConfig
val SourceLiveConfig.c get() = fallbackConfig

/** take's end (kind 8): the value goes downstream, then the flow is aborted for its owner. */
suspend fun Wf.e0_2.d(downstream: FlowCollector<Any?>, value: Any?, owner: Any?) {
    downstream.emit(value)
    throw AbortFlowException(owner!!)
}
