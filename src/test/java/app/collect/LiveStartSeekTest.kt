package app.collect

import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LiveStartSeekTest {
    private val store = I9.v_2()
    private val sources = A9.r0_2()
    // Now is 100 s; the live source's seekable window starts 5 s on with a 2 s offset.
    private val seeker = TimeShiftSeeker(store, sources, S9.f_2(100_000.milliseconds, maxTimeShift = -60.0))

    private fun live(type: SourceType): A9.o0_2 {
        val sync = TargetSynchronizationConfig(1.0, 1.0f)
        val source = A9.o0_2(SourceLiveConfig(5.0, sync, sync, emptyList()), SourceConfig("live", type))
        sources.active = source
        store.playbackState.c.a.value = "live"
        (store.b(I9.o0_2::class, "live") as I9.o0_2).c.a.value = S9.L_2(5_000, 2_000)
        return source
    }

    private fun seek() = store.playbackState.f.a.value as? M9.e_2

    private val scope = y9.a_2(SupervisorJob() + Dispatchers.Unconfined)
    private val controller = LiveStartOffsetController(
        store, sources, scope, seeker, S9.l_2(), seeker.timeService, A9.p0_2(seeker, SeekMode.Exact),
    )

    @After
    fun end() = scope.cancel()

    @Test
    fun aLiveSourceFiveSecondsOrMoreOffItsTargetLatencyIsMovedToTheLiveEdgeAndOneCloserIsNot() {
        sources.sources["live"] = live(SourceType.Dash) // target latency 5 s
        store.stateFor(player.SourceTimeState::class, "live").timeRange.flow.value = playback.LiveTimeRange(0, 60_000)
        controller.liveEdgeProvider.latency = 9.0 // 4 s off: stays, but the start is handled
        runBlocking { EventCollector(controller, 0).emit(Unit) }
        assertEquals(null, seek())
        assertTrue(controller.startOffsetApplied)
        controller.liveEdgeProvider.latency = 10.0 // 5 s off: time shift 0, the live edge
        runBlocking { EventCollector(controller, 0).emit(Unit) }
        assertEquals(105.0, seek()!!.b, 1e-9)
    }

    @Test
    fun aStalledLiveSourceAboutToPlayIsMovedToItsLiveEdgeAndAPausedOneIsNot() {
        val check = controller.playheadEdgeChecker(live(SourceType.Dash))
        // Not about to play: the check passes, but nothing seeks.
        assertTrue(runBlocking { check(M9.a_2.Stalled, false, true, Unit) })
        assertEquals(null, seek())
        // About to play: a seek to time shift 0, the live edge (5 - 2 + 100 s, plus the 2 s offset for DASH).
        assertTrue(runBlocking { check(M9.a_2.Stalled, true, true, Unit) })
        assertEquals(105.0, seek()!!.b, 1e-9)
        assertEquals(M9.h_2.Internal, seek()!!.c)
    }

    @Test
    fun aTimeShiftBecomesASeekPosition() {
        live(SourceType.Hls)
        // 20 s behind the live edge (103 s for HLS), from the user.
        seeker.seekTo(-20.0, true, SeekMode.Exact)
        assertEquals(83.0, seek()!!.b, 1e-9)
        assertEquals(M9.h_2.Public, seek()!!.c)
        // Further back than the 60 s window allows: held at its start.
        seeker.seekTo(-90.0, true, SeekMode.Exact)
        assertEquals(43.0, seek()!!.b, 1e-9)
        // An absolute position of 120 s on DASH lands at 120 s.
        live(SourceType.Dash)
        seeker.seekTo(120.0, false, SeekMode.Exact)
        assertEquals(120.0, seek()!!.b, 1e-9)
    }
}
