/*
 * Tests playback services that share one PlaybackContext store: the playhead mode handler and time
 * source, the seek dispatcher, volume sync and the emsg metadata manager. Each service reaches a
 * TestPlayer through a PlayerConfigHolder. Source lookups go through attachedSources, which
 * registers live as the one active source. Tests write store flows or dispatch Sink actions, then
 * read the results on the next line. The Unconfined dispatcher runs collectors on the caller's
 * thread until they suspend.
 */
package playback

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.extractor.metadata.emsg.EventMessage
import app.collect.SourceController
import app.collect.SourceProvider
import app.collect.SourceRegistry
import app.collect.VolumeSync
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.MetadataEvent
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.metadata.MetadataHolder
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import emitter.PlayerEventEmitter
import events.MuteEvent
import events.UnmuteEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback.exoplayer.PlayerConfigHolder
import playback.exoplayer.RendererReportProcessor
import playback.metadata.emsg.PlayerMetadataManager
import playback.store.PlaybackContext
import playerstore.Sink
import playheadmode.Fixed
import playheadmode.PlaybackPosition
import playheadmode.PlaybackRange
import playheadmode.SeekOrigin
import playlist.PlaylistConfig
import session.PlaybackSessionComponentImpl
import session.PlayerComponentHolder
import session.PlayerComponentImpl
import session.SourceComponentFactory
import source.SourceAttachment
import state.VolumeState
import util.MetadataTracker

@RunWith(RobolectricTestRunner::class)
class PlaybackServicesTest {
    /** A player at [positionMs] in the source "live", keeping the volume it is set to. */
    private class TestPlayer(private val positionMs: Long = 0) : SimpleBasePlayer(Looper.getMainLooper()) {
        /**
         * Holds the last volume handled. getState reports it back as the player's volume.
         */
        var volumeSet = 1f

        override fun getState(): State = State.Builder()
            .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
            .setPlaylist(listOf(MediaItemData.Builder("uid").setMediaItem(MediaItem.Builder().setMediaId("live").build()).build()))
            .setContentPositionMs(positionMs).setVolume(volumeSet).build()

        /**
         * Completing at once tells SimpleBasePlayer the volume change is done.
         */
        override fun handleSetVolume(volume: Float): ListenableFuture<*> {
            volumeSet = volume
            return Futures.immediateVoidFuture()
        }
    }

    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * An HLS source with id live. Its id must match the media id "live" the TestPlayer reports.
     */
    private val live = SourceController(null, SourceConfig("https://cdn/live.m3u8", com.bitmovin.player.api.source.SourceType.Hls), "live")

    /**
     * Each call builds a new registry and provider around live.
     */
    private fun sourceProvider() = attachedSources(live)

    @Test
    fun thePlayheadFollowsThePlayerUntilASeekRangeOrAFixedModeHoldsIt() {
        val store = PlaybackContext()
        val provider = sourceProvider()
        val holder = PlayerConfigHolder(TestPlayer(positionMs = 2_000))
        val handler = PlayheadModeHandler(scope, store, PlayerEventEmitter(), provider, holder, PlaybackTimeTranslator())
        val time = PlaybackTimeSource(store, provider, holder)
        // An HLS live window from 10 s with a 4 s time-shift reference: (10000 - 4000 + 2000) ms.
        store.getSourceState(SourceController::class, "live").dvrWindow.flow.value = LiveDvrWindow(10_000, 4_000, 0, true, 0, 0, 60_000, 3_000)
        // 10,000 minus 4,000 plus 2,000 is 8,000 ms, or 8.0 s. The live offset is the 4,000 ms
        // reference, or 4.0 s.
        assertEquals(8.0, time.currentTime, 0.0)
        assertEquals(4.0, time.liveOffset, 0.0)
        val range = PlaybackRange(PlaybackPosition(30.0, "live"), PlaybackPosition(12.0, "live"), SeekOrigin.Public)
        store.dispatch(Sink(range))
        // The dispatched range becomes the handler's playhead mode as the same instance, and the
        // time follows its start, 30.0.
        assertSame(range, handler.playheadMode)
        assertEquals(30.0, time.currentTime, 0.0)
        // A range that started on another source gives no time.
        store.dispatch(Sink(PlaybackRange(PlaybackPosition(30.0, "other"), PlaybackPosition(12.0, "live"), SeekOrigin.Public)))
        assertEquals(0.0, time.currentTime, 0.0)
        store.dispatch(Sink(Fixed(5.0)))
        // A Fixed mode gives its own time, whatever the player's position.
        assertEquals(5.0, time.currentTime, 0.0)
    }

    @Test
    fun aSeekBecomesARangeFromThePlayheadToTheTargetUnlessTheActiveLiveSourceIsShifted() {
        val store = PlaybackContext()
        // The active source is live with the playhead at 42.0, the start a seek range takes.
        store.playbackState.activeSourceId.flow.value = "live"
        store.playbackState.playhead.flow.value = 42.0
        val vod = SourceController(null, SourceConfig("https://cdn/vod.mpd", com.bitmovin.player.api.source.SourceType.Dash), "vod")
        SeekDispatcher(store).seekTo(vod, -3.0, true)
        val range = store.playbackState.playheadMode.flow.value as PlaybackRange
        // The -3.0 target on vod ends at 0.0. The range runs from live at 42.0 to vod at 0.0.
        assertEquals(listOf(42.0, 0.0), listOf(range.start.time, range.end.time))
        assertEquals(listOf("live", "vod"), listOf(range.start.mediaSource, range.end.mediaSource))
        assertEquals(SeekOrigin.Public, range.mode)
        // Within the active source's live window nothing is dispatched.
        store.getSourceState(SourceController::class, "live").dvrWindow.flow.value = LiveDvrWindow(0, 0, 0, true, 0, 0, 60_000, 3_000)
        // Seeking live to 10.0 falls inside its 60,000 ms window, so the earlier range stays as
        // the same instance.
        SeekDispatcher(store).seekTo(live, 10.0, false)
        assertSame(range, store.playbackState.playheadMode.flow.value)
    }

    @Test
    fun theStoreVolumeIsSetOnThePlayerAndMuteChangesAreReported() {
        val store = store.PlaybackContext()
        val emitter = PlayerEventEmitter()
        val events = mutableListOf<Any>()
        // Registering for Any records every event the emitter sends.
        emitter.on(Any::class) { events += it }
        val player = TestPlayer()
        VolumeSync(scope, store, emitter, PlayerConfigHolder(player))
        val volume = store.playerState().volume.flow
        // A volume of 40 is set on the player as 0.4.
        volume.value = VolumeState(40, false)
        assertEquals(0.4f, player.volumeSet, 0f)
        assertTrue(events.isEmpty()) // nothing to compare the first values' mute with
        volume.value = VolumeState(40, true)
        // Muting sets the player to 0, while the stored volume stays 40.
        assertEquals(0f, player.volumeSet, 0f)
        volume.value = VolumeState(60, false)
        assertEquals(0.6f, player.volumeSet, 0f)
        // Exactly two events are reported, mute and then unmute. The first value gives none.
        assertEquals(listOf(MuteEvent::class, UnmuteEvent::class), events.map { it::class })
    }

    @Test
    fun theActiveSourcesEmsgTrackerReportsItsMessagesWhileNoSeekRuns() {
        val tracker = MetadataTracker()
        // The attachment gives live the tracker the manager switches on and off.
        live.attachment = SourceAttachment({ null }, tracker)
        val emitter = PlayerEventEmitter()
        val events = mutableListOf<MetadataEvent>()
        emitter.on(MetadataEvent::class) { events += it }
        PlayerMetadataManager(scope, PlaybackContext(), emitter, sourceProvider(), PlayerConfigHolder(TestPlayer()), RendererReportProcessor())
        // live is the active source, so building the manager enables its tracker.
        assertTrue(tracker.isEnabled)
        val message = EventMessage("urn:scte:scte35:2014:xml+bin", "1", 1_000, 7, byteArrayOf())
        // The tracker reports in milliseconds. The event time is in seconds, so 4,500 becomes 4.5.
        tracker.onMetadataEncountered!!(4_500, MetadataHolder(message))
        assertSame(message, events.single().metadata)
        assertEquals(4.5, events.single().time, 0.0)
        emitter.emit(PlayerEvent.Seek(0.0, 10.0))
        // A seek turns the tracker off, and Seeked turns it back on.
        assertFalse(tracker.isEnabled)
        emitter.emit(PlayerEvent.Seeked())
        assertTrue(tracker.isEnabled)
    }
}

/** The player's one source, active, as its registry attaches it. */
internal fun attachedSources(source: SourceController): SourceProvider {
    // The playlist's pages hold only the given source, so the registry knows just that one.
    val registry = SourceRegistry(PlayerEventEmitter(), store.PlayerStore(), PlaylistConfig(emptyList()).apply { pages = listOf(source) }, PlayerConfig())
    registry.attachPlaybackSession(PlayerComponentHolder(SourceComponentFactory(4, PlayerComponentImpl(), PlaybackSessionComponentImpl())))
    // The provider's context marks the source active by its id, which the metadata test needs to
    // enable its tracker.
    return SourceProvider(app.state.PlaybackContext().apply { playbackState.activeSourceId.state.value = source.sourceId }, registry)
}
