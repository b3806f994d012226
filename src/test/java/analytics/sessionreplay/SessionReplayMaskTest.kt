package analytics.sessionreplay

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.amplitude.android.sessionreplay.SessionReplay
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.SETTLE_MILLIS
import mobile.app.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SessionReplayMaskTest {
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

    @Test
    fun aViewTaggedToBeMaskedHasItsComposablesTextMasked() {
        activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()
        // The home screen is up.
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodes(hasText("TV Guide")).fetchSemanticsNodes().isNotEmpty() }
        val replay = replayOf(app.amplitude)
        val content = activity.get().findViewById<ViewGroup>(android.R.id.content)!!
        SessionReplay.mask(content.getChildAt(0))
        sampleAll(replay)
        settle { redraw(); texts(replay).isNotEmpty() }
        assertEquals("amp-mask", fullSnapshotRoot(replay)!!.find { it.className.endsWith("AndroidComposeView") }!!.maskTag)
        texts(replay).forEach { text -> assertTrue(text, text.all { it == '*' || it.isWhitespace() }) }
    }
}
