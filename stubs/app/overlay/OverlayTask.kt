/*
 * Stand-in for the Bitmovin player SDK's merged overlay runnable: kind 1 brings the overlay view to
 * the front.
 */
package app.overlay

import android.view.View

class OverlayTask(val target: View, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) target.bringToFront()
    }
}
