/*
 * Stand-in for the Bitmovin player SDK's overlay controller: the overlay view (target), the handler
 * its tasks run on, whether it is enabled, and update, which shows or hides the overlay.
 */
package app.overlay

import android.os.Handler
import android.os.Looper
import android.view.View

class OverlayController(val target: View, val handler: Handler = Handler(Looper.getMainLooper())) {
    var enabled = true

    fun isEnabled() = enabled

    fun update(visible: Boolean) {
        target.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
