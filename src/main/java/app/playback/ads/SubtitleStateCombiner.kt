/*
 * Pairs each selected track with the option map through SubtitleSelector.selectNearest and passes
 * every result to an EventCollector. combine waits until both flows have emitted, then recomputes
 * whenever either one changes.
 */
package app.playback.ads

import app.collect.EventCollector
import kotlinx.coroutines.flow.combine

// Combines the selected subtitle track with the available options and collects the result.
internal class SubtitleStateCombiner(private val manager: SubtitleSourceSyncer) {
    suspend fun combineStates() {
        manager.store.currentState().selected.flow.combine(
            manager.store.currentState().options.flow,
        ) { track, tracks -> SubtitleSelector(manager).selectNearest(track, tracks) }
            .collect(EventCollector(manager, 2))
    }
}
