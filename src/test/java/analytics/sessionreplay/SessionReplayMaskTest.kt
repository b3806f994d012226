package analytics.sessionreplay

import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.amplitude.android.sessionreplay.SessionReplay
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionReplayMaskTest {
    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
    private val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()

    @After
    fun closeApp() {
        activity.destroy()
    }

    private fun replayOf(amplitude: s6.c_2) = amplitude.plugins.filterIsInstance<SessionReplayPlugin>().single().sessionReplay

    private fun redraw() {
        activity.get().window.decorView.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aViewTaggedToBeMaskedHasItsComposablesTextMasked() {
        val replay = replayOf(app.amplitude)
        val content = activity.get().findViewById<ViewGroup>(android.R.id.content)!!
        SessionReplay.mask(content.getChildAt(0))
        sampleAll(replay)
        settle { redraw(); texts(replay).isNotEmpty() }
        assertEquals("amp-mask", fullSnapshotRoot(replay)!!.find { it.className.endsWith("AndroidComposeView") }!!.maskTag)
        texts(replay).forEach { text -> assertTrue(text, text.all { it == '*' || it.isWhitespace() }) }
    }
}
