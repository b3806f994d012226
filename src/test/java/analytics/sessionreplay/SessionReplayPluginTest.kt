package analytics.sessionreplay

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import mobile.app.Mobile1001Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionReplayPluginTest {
    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()

    @Test
    fun theAppsClientRegistersTheReplayAndSyncsItsIdsOnceBuilt() {
        val amplitude = app.amplitude
        val plugin = amplitude.plugins.filterIsInstance<SessionReplayPlugin>().single()
        val replay = plugin.sessionReplay
        assertEquals(0.0133, replay.sampleRate)
        assertSame(replay, amplitude.plugins.filterIsInstance<A6.j_2>().single().sessionReplay)
        // Set up before the client is built: no device id and no session yet.
        assertEquals("", replay.currentDeviceId)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(amplitude.d(), replay.currentDeviceId)
        assertEquals((amplitude.g as s6.v_2).f.get(), replay.currentSessionId)
        assertTrue(replay.currentSessionId > 0)
        amplitude.flush()
        assertEquals(1, replay.flushes)
    }

    @Test
    fun anOptedOutClientsReplayFlushesNothing() {
        val amplitude = s6.c_2(s6.e_2("YOUR_AMPLITUDE_API_KEY", app, f = true))
        amplitude.a(SessionReplayPlugin())
        amplitude.flush()
        val replay = amplitude.plugins.filterIsInstance<SessionReplayPlugin>().single().sessionReplay
        assertTrue(replay.optOut)
        assertEquals(0, replay.flushes)
    }
}
