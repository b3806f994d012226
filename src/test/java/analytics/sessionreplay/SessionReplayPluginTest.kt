package analytics.sessionreplay

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.SETTLE_MILLIS
import mobile.app.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import replay.ReplayEvent

@RunWith(RobolectricTestRunner::class)
class SessionReplayPluginTest {
    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: ActivityController<Mobile1001Activity>

    @After
    fun closeApp() {
        activity.destroy()
    }

    private fun replayOf(amplitude: s6.c_2) = amplitude.plugins.filterIsInstance<SessionReplayPlugin>().single().sessionReplay

    private fun redraw() {
        activity.get().window.decorView.requestLayout()
        // The screen's frames and delays run on the host's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    // Curtains reports windows through the host's window list as it was when first asked, so the
    // recorder's jobs are tested one a class (each class has a host of its own).
    @Test
    fun theAppsReplayRecordsOnceSampledAndFlushesWhileAnOptedOutClientsRecordsAndFlushesNothing() {
        activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()
        // The home screen is up.
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodes(hasText("TV Guide")).fetchSemanticsNodes().isNotEmpty() }
        val replay = replayOf(app.amplitude)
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
