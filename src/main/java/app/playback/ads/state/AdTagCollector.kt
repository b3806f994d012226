/*
 * The player SDK's own merged flow collector, under the name app/playback/ads/PlaybackStateCollector.kt
 * builds it (the search keeps app.playback.ads.MultiFlowCollector, whose kind 0 is the search query).
 * Kind 0: on each active source id of the playback state, cancels the syncer's track job and starts
 * collecting that source's subtitle track into the syncer, in the collecting coroutine (the syncer's scope).
 */
package app.playback.ads.state

import app.playback.PlaybackContext
import app.playback.ads.SubtitleTrackCollector
import app.playback.ads.SubtitleTrackSyncer
import app.subtitles.SubtitleTrackController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class AdTagCollector(
    private val first: Any,
    private val kind: Int,
    private val second: Any?,
    private val third: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                first as SubtitleTrackSyncer
                first.trackJob?.cancel()
                // With no active source, no track is followed until one becomes active.
                val sourceId = value as String? ?: return
                first.trackJob = CoroutineScope(currentCoroutineContext()).launch {
                    SubtitleTrackCollector(second as PlaybackContext, sourceId, first, third as SubtitleTrackController).collect()
                }
            }
        }
    }
}
