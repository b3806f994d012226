/*
 * Checks the recorder's log lines: at start it logs its local config with the API key, and once
 * sampling is on it logs injecting its script into a WebView added to the screen.
 */
package analytics.sessionreplay

import android.view.ViewGroup
import android.webkit.WebView
import mobile.app.settle
import org.junit.Assert.assertTrue
import org.junit.Test

class SessionReplayLogTest : ReplayAppTest() {
    /**
     * Copies the lines while holding the list's lock, so the checks read a fixed snapshot.
     */
    private fun logs() = synchronized(app.amplitude.h().lines) { app.amplitude.h().lines.toList() }

    @Test
    fun theRecorderLogsItsConfigAndTheWebViewItInjectsItsScriptInto() {
        val replay = startHome()
        assertTrue(logs().any { it.contains("configSource: LOCAL") && it.contains("apiKey: ${replay.apiKey}") })
        val webView = WebView(activity.get()).apply { loadUrl("https://example.com/page") }
        activity.get().findViewById<ViewGroup>(android.R.id.content)!!.addView(webView)
        sampleAll(replay)
        settle {
            redraw()
            logs().any { it == "[WebView] Injected rrweb script into https://example.com/page: rrweb-record" }
        }
    }
}
