/*
 * Forwards metadata found by the active source's tracker as MetadataEvent and enables or disables
 * that tracker in step with player events. Construction attaches to the active source's tracker
 * and subscribes to playlist transition, playing, seek, time shift, time change and finish events.
 * A playlist transition moves the callback from the old source's tracker to the new one. dispose
 * undoes every registration made in init.
 */
package playback.metadata.emsg

import Tf.J_2
import com.bitmovin.player.api.event.MetadataEvent
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.InternalSource
import app.collect.SourceProvider
import com.bitmovin.player.metadata.MetadataHolder
import coroutines.ScopeProvider
import event.PlayerEventEmitter
import lifecycle.MetadataSource
import playback.exoplayer.PlayerConfigHolder
import playback.exoplayer.RendererReportProcessor
import playback.store.PlaybackContext
import scope.createNamedScope
import util.MetadataTracker
import util.toMillis

internal class PlayerMetadataManager constructor(
    coroutineScope: ScopeProvider,
    private val store: PlaybackContext,
    val eventEmitter: PlayerEventEmitter,
    private val sourceProvider: SourceProvider,
    private val exoPlayer: PlayerConfigHolder,
    private val rendererReportProcessor: RendererReportProcessor
) : MetadataSource {

    private val coroutineScope = coroutineScope.createNamedScope(null)
    /**
     * Stays true until the first time update after construction or a playlist transition. Every
     * updateMetadataTime call clears it, so afterwards Playing and TimeChanged do nothing.
     */
    private var isReady = true
    /**
     * Registered with the player and the renderer report processor in init, and removed from both
     * in dispose.
     */
    private val eventListener = SourceListener(
        coroutineScope,
        store,
        sourceProvider,
        eventEmitter,
        exoPlayer
    )

    fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        // Both casts assume InternalSource. A source without an attachment yields null, and that
        // side is skipped.
        updateMetadata(
            oldHolder = (event.from as InternalSource).attachment?.metadataTracker,
            newHolder = (event.to as InternalSource).attachment?.metadataTracker
        )
        // Re-arms the one-time enable so the new source's first Playing or TimeChanged enables its
        // tracker.
        isReady = true
    }

    private fun onPlaying(playing: PlayerEvent.Playing) {
        if (isReady) {
            updateMetadataTime(null)
        }
    }

    private fun onTimeShifted(timeShifted: PlayerEvent.TimeShifted) {
        updateMetadataTime(null)
    }

    private fun onTimeChanged(timeChanged: PlayerEvent.TimeChanged) {
        if (isReady) {
            updateMetadataTime(timeChanged.time)
        }
    }

    private fun onTimeShift(timeShift: PlayerEvent.TimeShift) {
        // Seek, TimeShift and PlaybackFinished disable the tracker, and only Seeked and
        // TimeShifted re-enable it unconditionally.
        disableMetadata()
    }

    private fun onSeek(seek: PlayerEvent.Seek) {
        disableMetadata()
    }

    private fun onSeeked(seeked: PlayerEvent.Seeked) {
        updateMetadataTime(null)
    }

    private fun onPlaybackFinished(playbackFinished: PlayerEvent.PlaybackFinished) {
        disableMetadata()
    }

    fun disableMetadata() {
        activeMetadata()?.disable()
    }

    private fun onMetadataEncountered(time: Long, metadata: MetadataHolder) {
        // Divides the time by 1000 for the event, so 4500 gives 4.5, mirroring the toMillis
        // conversion used for seeks.
        eventEmitter.emitEvent(MetadataEvent(metadata.currentMetadata, time / 1_000.0))
    }

    fun updateMetadataTime(time: Double?) {
        // Every time update consumes the one-time flag, including those coming from Seeked and
        // TimeShifted.
        isReady = false
        if (time != null) {
            // With a known time, the tracker is enabled and then moved to that position after
            // conversion with toMillis.
            activeMetadata()?.enable()
            activeMetadata()?.onSeek(time.toMillis())
        } else {
            activeMetadata()?.enable()
        }
    }

    fun updateMetadata(oldHolder: MetadataTracker?, newHolder: MetadataTracker?) {
        // The old tracker's callback is cleared before dispose, so it can no longer report into
        // this manager.
        oldHolder?.apply {
            onMetadataEncountered = null
            dispose()
        }
        // Each argument may be null, and the two sides are handled independently.
        newHolder?.apply {
            onMetadataEncountered = this@PlayerMetadataManager::onMetadataEncountered
            enable()
        }
    }

    fun activeMetadata(): MetadataTracker? =
        sourceProvider.findActiveSource()?.attachment?.metadataTracker

    override fun dispose() {
        activeMetadata()?.onMetadataEncountered = null
        eventListener.dispose()
        J_2.h(coroutineScope, null)
        rendererReportProcessor.listener = null
        exoPlayer.removeListener(eventListener)
        // Removes each handler by the same function reference that init registered.
        eventEmitter.off(::onPlaylistTransition)
        eventEmitter.off(::onPlaying)
        eventEmitter.off(::onTimeShifted)
        eventEmitter.off(::onTimeShift)
        eventEmitter.off(::onSeeked)
        eventEmitter.off(::onSeek)
        eventEmitter.off(::onPlaybackFinished)
        eventEmitter.off(::onTimeChanged)
    }

    init {
        exoPlayer.addListener(eventListener)
        rendererReportProcessor.listener = eventListener
        updateMetadata(
            oldHolder = null,
            newHolder = activeMetadata()
        )
        eventEmitter.on(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
        eventEmitter.on(PlayerEvent.Playing::class, ::onPlaying)
        eventEmitter.on(PlayerEvent.TimeShifted::class, ::onTimeShifted)
        eventEmitter.on(PlayerEvent.TimeShift::class, ::onTimeShift)
        eventEmitter.on(PlayerEvent.Seeked::class, ::onSeeked)
        eventEmitter.on(PlayerEvent.Seek::class, ::onSeek)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        eventEmitter.on(PlayerEvent.TimeChanged::class, ::onTimeChanged)
    }
}
