/*
 * Checks that SubtitleTrackSyncer mirrors into selectedTrack the subtitle track of whichever
 * source the playback context marks active. It switches when the active source id changes and
 * keeps its last value after dispose. The scope runs on an unconfined dispatcher under a
 * SupervisorJob, so each flow write is collected before the next assertion. The controller's
 * dispose does nothing because only the syncer's own state is checked.
 */
package app.playback.ads

import app.playback.PlaybackContext
import app.playback.SourceState
import app.subtitles.SubtitleTrackController
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import core.PlayerScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class SubtitleTrackSyncTest {
    @Test
    fun theSelectedTrackFollowsTheActiveSourcesSubtitleTrackUntilDispose() {
        val store = PlaybackContext()
        val scope = object : PlayerScope {
            override val coroutineContext = SupervisorJob() + Dispatchers.Unconfined
        }
        val controller = object : SubtitleTrackController {
            override fun dispose() {}
        }
        val syncer = SubtitleTrackSyncer(store, scope, controller)
        val english = SubtitleTrack("en", language = "en")
        val french = SubtitleTrack("fr", language = "fr")
        // A track of a source that is not active is not followed.
        store.getSource(SourceState::class, "source-2").subtitleTracks.flow.value = french
        store.playbackState.activeSourceId.flow.value = "source-1"
        assertNull(syncer.selectedTrack)

        store.getSource(SourceState::class, "source-1").subtitleTracks.flow.value = english
        assertSame(english, syncer.selectedTrack)
        // The active source changes: its track is followed, the previous source's no longer.
        store.playbackState.activeSourceId.flow.value = "source-2"
        assertSame(french, syncer.selectedTrack)
        store.getSource(SourceState::class, "source-1").subtitleTracks.flow.value = null
        // Clearing the track of the source that is no longer active leaves selectedTrack
        // untouched, which shows the syncer dropped its collection of that source.
        assertSame(french, syncer.selectedTrack)

        syncer.dispose()
        store.getSource(SourceState::class, "source-2").subtitleTracks.flow.value = english
        assertSame(french, syncer.selectedTrack)
    }
}
