// Stand-in for the Bitmovin player SDK's cast task that seeks the receiver to a source of its queue (kind picks the task),
// and its deferred task (merged by kind); kind 19 runs a script in the Web UI bridge's WebView.
package tasks

import app.ads.WebPlayerBridge
import castmessaging.CastMessagingService

class SeekToSourceTask(val service: CastMessagingService, val source: Any?, val startMillis: Long, val kind: Int) : Runnable {
    override fun run() {}
}

class DeferredAction(val kind: Int, val bridge: WebPlayerBridge, val script: String) : Runnable {
    override fun run() {
        bridge.webView?.evaluateJavascript(script, null)
    }
}
