/*
 * Runs a PlaybackStateCollector in its own named scope, created from the player scope, from
 * construction until dispose cancels that scope.
 */
package app.playback.ads

import app.coroutines.DisposableScope
import app.lifecycle.Disposable
import app.playback.PlaybackContext
import app.scope.PlayerScope
import app.scoping.createNamedScope
import app.subtitles.SubtitleTrackController
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

// Keeps subtitle track state in step with the playback state while alive.
internal class SubtitleTrackSyncer(
    store: PlaybackContext,
    coroutineScope: PlayerScope,
    subtitleTrackController: SubtitleTrackController,
) : Disposable, subtitles.SubtitleState {
    var selectedTrack: SubtitleTrack? = null

    /** The current subtitle that EventCollector kind 1 writes is the selected track. */
    override var currentSubtitle: SubtitleTrack? by this::selectedTrack

    var trackJob: Job? = null

    /**
     * This property shadows the constructor parameter, so init and dispose both use the scope that
     * createNamedScope builds, not the player scope itself.
     */
    private val coroutineScope: DisposableScope = createNamedScope(coroutineScope, null)

    init {
        this.coroutineScope.launch {
            PlaybackStateCollector(store, this@SubtitleTrackSyncer, subtitleTrackController).collect()
        }
    }

    override fun dispose() {
        // Cancelling this scope ends the collection launched in init.
        coroutineScope.cancel()
    }
}
