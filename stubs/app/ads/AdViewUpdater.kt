/*
 * Stand-in for the Bitmovin player SDK's ad view updater (its internal UI class under app.ads): the
 * view that shows the ad, and whether updates are suppressed.
 */
package app.ads

import android.view.View

class AdViewUpdater(var view: View?) {
    var suppressed = false

    fun isSuppressed() = suppressed
}
