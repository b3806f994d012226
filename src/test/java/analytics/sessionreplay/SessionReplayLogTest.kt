package analytics.sessionreplay

import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.SETTLE_MILLIS
import mobile.app.settle
import org.junit.After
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
class SessionReplayLogTest {
    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: ActivityController<Mobile1001Activity>

    @After
    fun closeApp() {
        activity.destroy()
    }

    private fun logs() = synchronized(app.amplitude.h().lines) { app.amplitude.h().lines.toList() }

    @Test
    fun theRecorderLogsItsConfigAndTheWebViewItInjectsItsScriptInto() {
        activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodes(hasText("TV Guide")).fetchSemanticsNodes().isNotEmpty() }
        val replay = app.amplitude.plugins.filterIsInstance<SessionReplayPlugin>().single().sessionReplay
        assertTrue(logs().any { it.contains("configSource: LOCAL") && it.contains("apiKey: ${replay.apiKey}") })
        val webView = WebView(activity.get()).apply { loadUrl("https://example.com/page") }
        activity.get().findViewById<ViewGroup>(android.R.id.content)!!.addView(webView)
        sampleAll(replay)
        settle {
            activity.get().window.decorView.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            logs().any { it == "[WebView] Injected rrweb script into https://example.com/page: rrweb-record" }
        }
    }
}
