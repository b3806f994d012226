/*
 * Streams one source's subtitle track list into an EventCollector built from the syncer and the
 * controller.
 */
package app.playback.ads

import app.collect.EventCollector
import app.playback.PlaybackContext
import app.playback.SourceState
import app.subtitles.SubtitleTrackController

// Collects the subtitle tracks of one source into the track syncer.
internal class SubtitleTrackCollector(
    private val store: PlaybackContext,
    private val sourceId: String,
    private val trackManager: SubtitleTrackSyncer,
    private val controller: SubtitleTrackController,
) {
    /**
     * Suspends for as long as the collection runs; cancelling the calling coroutine stops it.
     */
    suspend fun collect() {
        store.getSource(SourceState::class, sourceId).subtitleTracks.flow.collect(
            EventCollector(trackManager, controller),
        )
    }
}
