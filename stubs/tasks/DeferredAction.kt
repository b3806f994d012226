// Stand-in for the Bitmovin player SDK's deferred task (merged by kind); kind 19 runs a script in the Web UI bridge's WebView.
package tasks

import app.ads.WebPlayerBridge

class DeferredAction(val kind: Int, val bridge: WebPlayerBridge, val script: String) : Runnable {
    override fun run() {
        bridge.webView?.evaluateJavascript(script, null)
    }
}
