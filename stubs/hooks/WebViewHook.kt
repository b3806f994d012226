// Stand-in for the Bitmovin player SDK's Web UI web-view hook (configures or releases the WebView).
package hooks

import android.webkit.WebView

fun interface WebViewHook {
    fun invoke(view: WebView)
}
