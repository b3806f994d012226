/*
 * Feeds every playback state value into an AdTagCollector that gets the syncer, the store and the
 * controller; collect suspends until its coroutine is cancelled.
 */
package app.playback.ads

import app.playback.PlaybackContext
import app.playback.ads.state.AdTagCollector
import app.subtitles.SubtitleTrackController

// Collects the playback state into the track syncer.
internal class PlaybackStateCollector(
    private val store: PlaybackContext,
    private val trackManager: SubtitleTrackSyncer,
    private val controller: SubtitleTrackController,
) {
    suspend fun collect() {
        store.playbackState.state.flow.collect(AdTagCollector(trackManager, 0, store, controller))
    }
}
