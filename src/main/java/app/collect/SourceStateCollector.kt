/*
 * Watches the state of one source id by combining playback status, seek status, a wrapped
 * loading-state flow and a constant flow through SourceStateCombiner. The combined flow is
 * filtered and collected until it completes or is cancelled.
 */
package app.collect

import flows.TransformedFlow
import kotlinx.coroutines.flow.combine
import store.PlayerStateOwner

internal class SourceStateCollector(
    private val controller: LiveStartOffsetController,
) : suspend (String) -> Unit {
    override suspend fun invoke(sourceId: String) {
        // An id the registry does not know ends the call at once, without collecting anything.
        val source = controller.sourceRegistry.findSource(sourceId) ?: return
        val store = controller.store
        val loadingState = store.getState(PlayerStateOwner::class, sourceId).loadingState.state
        val distinctLoadingState = Wf.e0_2.m(LoadingStateFlow(loadingState, 0))
        val playbackStatus = store.getPlaybackState().playbackStatus.state
        val seekStatus = store.getPlaybackState().seekStatus.state
        val combiner = SourceStateCombiner(controller, source)
        // combine emits nothing until each of the four flows has emitted once. After that it emits
        // on every change of any of them.
        val combined = combine(playbackStatus, seekStatus, distinctLoadingState, ConstantStateFlow, combiner)
        TransformedFlow(combined, StatePredicate(2), 5).collect(CombinedStateCollector)
    }
}
