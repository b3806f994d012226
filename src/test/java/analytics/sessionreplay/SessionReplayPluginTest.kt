package analytics.sessionreplay

import mobile.app.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import replay.ReplayEvent

class SessionReplayPluginTest : ReplayAppTest() {
    // Curtains reports windows through the host's window list as it was when first asked, so the
    // recorder's jobs are tested one a class (each class has a host of its own).
    @Test
    fun theAppsReplayRecordsOnceSampledAndFlushesWhileAnOptedOutClientsRecordsAndFlushesNothing() {
        val replay = startHome()
        assertSame(replay, app.amplitude.plugins.filterIsInstance<A6.j_2>().single().sessionReplay)
        assertEquals(0.0133, replay.sampleRate)
        val optedOut = s6.c_2(s6.e_2("YOUR_AMPLITUDE_API_KEY", app, f = true))
        optedOut.a(SessionReplayPlugin())
        val optedOutReplay = replayOf(optedOut)
        assertTrue(optedOutReplay.optOut)
        settle { replay.sessionId > 0 && optedOutReplay.sessionId > 0 }
        assertEquals(app.amplitude.d(), replay.deviceId)
        assertEquals((app.amplitude.g as s6.v_2).f.get(), replay.sessionId)

        sampleAll(replay)
        sampleAll(optedOutReplay)
        settle { redraw(); texts(replay).any { text -> text.any { it.isLetter() } } }
        app.amplitude.flush()
        optedOut.flush()
        settle { replay.storage.uploaded.flatten().any { (it as ReplayEvent).type == 2 } }
        assertTrue(optedOutReplay.storage.events.isEmpty())
        assertTrue(optedOutReplay.storage.uploaded.isEmpty())
    }
}
