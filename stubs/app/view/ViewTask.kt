/*
 * Stand-in for the Bitmovin player SDK's merged view runnable: kind 2 redraws and re-lays out the
 * view it was posted for.
 */
package app.view

import android.view.View

class ViewTask(val view: View, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) {
            view.invalidate()
            view.requestLayout()
        }
    }
}
