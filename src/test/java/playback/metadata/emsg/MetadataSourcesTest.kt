/*
 * Tests the EMSG and SCTE metadata sources against a player whose manifest the test can swap.
 * Setting the source's playback state in the store makes a source read the current manifest, emit
 * one MetadataParsedEvent per new message through the emitter and add an entry to the schedule.
 * Messages already reported are neither emitted nor scheduled again when an equal manifest is
 * loaded as a new object. The store, emitter, collected events, schedule and unconfined scope are
 * fresh for each test, since JUnit builds a new instance per test method.
 */
package playback.metadata.emsg

import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.EventStream
import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.extractor.metadata.emsg.EventMessage
import com.bitmovin.player.api.event.MetadataParsedEvent
import event.EventEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import metadata.EmsgMetadata
import metadata.scte.ScteMetadata
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback.PlaybackState
import playback.exoplayer.PlayerConfigHolder
import playback.store.SourceStore
import util.ScheduleHolder

@RunWith(RobolectricTestRunner::class)
class MetadataSourcesTest {
    /** A player whose one window is the source "source" with the given manifest. */
    private class ManifestPlayer(private var manifest: Any) : SimpleBasePlayer(Looper.getMainLooper()) {
        /**
         * Grants every command and lists one playlist item carrying the manifest, which is what
         * the player then reports as its current manifest.
         */
        override fun getState(): State = State.Builder()
            .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
            .setPlaylist(listOf(MediaItemData.Builder("uid").setManifest(manifest)
                .setMediaItem(MediaItem.Builder().setMediaId("source").build()).build()))
            .build()

        fun load(newManifest: Any) {
            manifest = newManifest
            // invalidateState makes SimpleBasePlayer call getState again, so the new manifest
            // replaces the cached state; without it the player would keep reporting the old
            // manifest.
            invalidateState()
        }
    }

    private val store = SourceStore()
    private val emitter = EventEmitter()
    /**
     * The listener is registered while the field is built, so every event emitted during a test
     * lands here in order.
     */
    private val parsed = mutableListOf<MetadataParsedEvent>().also { list -> emitter.on(MetadataParsedEvent::class) { list.add(it) } }
    private val schedule = ScheduleHolder()
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    /**
     * A dynamic manifest with a 10 s availability start and one period starting at 2 s, carrying
     * the given event streams.
     */
    private fun dash(vararg streams: EventStream) =
        DashManifest(10_000, C.TIME_UNSET, 0, true, 0, 0, 0, 0, null, null, null, null, listOf(Period("p", 2000, listOf(), streams.toList())))

    @Test
    fun emsgMessagesOfANewManifestAreEmittedOnceAndScheduledAtTheirLiveTimes() {
        val cueOut = EventMessage("urn:test", "out", 4000, 1, byteArrayOf(1))
        // The stream's single presentation time is 5 000 000 µs, that is 5 s, and the message
        // lasts 4000 ms.
        val manifest = dash(EventStream("urn:test", "out", 1000, longArrayOf(5_000_000), arrayOf(cueOut)))
        val player = ManifestPlayer(manifest)
        EmsgMetadataSource(store, "source", emitter, PlayerConfigHolder(player), scope, schedule)
        store.getSourceState().playback.state.value = PlaybackState.Live(0, 0)
        // 17.0 is the 10 s availability start plus the 2 s period start plus the 5 s presentation
        // time.
        assertEquals(listOf(17.0), parsed.map { (it.metadata as EmsgMetadata).time })
        assertEquals("EMSG", parsed.single().type)
        // The same messages in a new manifest object are not reported again.
        player.load(dash(EventStream("urn:test", "out", 1000, longArrayOf(5_000_000), arrayOf(cueOut))))
        // The state change makes the source read the reloaded manifest. Its message equals the one
        // already reported, so the count stays at 1 and the schedule keeps its single entry of 17
        // 000 ms lasting 4000 ms.
        store.getSourceState().playback.state.value = PlaybackState.Live(1, 0)
        assertEquals(1, parsed.size)
        assertEquals(listOf(17_000L to 4000L), schedule.entries.map { it.startMs to it.durationMs })
    }

    @Test
    fun malformedEmsgStreamKeepsOnlyTimedMessagesAndAnUnsetDurationSchedulesNoLength() {
        // Two messages but one presentation time, and a message without a duration.
        val messages = arrayOf(EventMessage("urn:test", "a", C.TIME_UNSET, 1, byteArrayOf()), EventMessage("urn:test", "b", 10, 2, byteArrayOf()))
        ManifestPlayer(dash(EventStream("urn:test", "", 1000, longArrayOf(3_000_000), messages))).let {
            EmsgMetadataSource(store, "source", emitter, PlayerConfigHolder(it), scope, schedule)
        }
        // For VOD the time is the 2 s period start plus the 3 s presentation time, 5.0, with no
        // availability start added. Only message "a", which pairs with the one presentation time,
        // is kept, and its unset duration is scheduled as 0 ms.
        store.getSourceState().playback.state.value = PlaybackState.Vod()
        val metadata = parsed.single().metadata as EmsgMetadata
        assertEquals("a" to 5.0, metadata.messages.single().value to metadata.time)
        assertEquals(listOf(5000L to 0L), schedule.entries.map { it.startMs to it.durationMs })
    }

    @Test
    fun scteTagsAreShiftedByTheWindowStartAndNeverReportedTwice() {
        val tags = listOf(F2.u_2("EXT-X-CUE-OUT", 1000, "DURATION=30"), F2.u_2("EXT-X-CUE-IN", 31_000, null))
        val player = ManifestPlayer(F2.HlsManifest(F2.k_2(tags)))
        val source = ScteMetadataSource(store, "source", emitter, PlayerConfigHolder(player), scope, schedule)
        // Tags at 1 s and 31 s move by startTime minus originTime, 10 − 4 = 6 s, giving 7.0 and
        // 37.0.
        store.getSourceState().playback.state.value = PlaybackState.Live(startTime = 10, originTime = 4)
        assertEquals(listOf(7.0, 37.0), parsed.map { (it.metadata as ScteMetadata).time })
        assertEquals("SCTE", parsed.first().type)
        player.load(F2.HlsManifest(F2.k_2(tags)))
        // The new window, 11 − 5, keeps the same 6 s shift and the tags were already reported, so
        // neither the events nor the schedule grow.
        store.getSourceState().playback.state.value = PlaybackState.Live(startTime = 11, originTime = 5)
        assertEquals(2, parsed.size)
        assertEquals(listOf(7000L, 37_000L), schedule.entries.map { it.startMs })
        source.dispose()
    }
}
