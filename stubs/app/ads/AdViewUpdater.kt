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

/** The SDK's IMA main-content observer: its host and the host's player (an id; released once). */
class ImaMainContentObserver(val host: Host) {
    class Host(var player: HostPlayer?)

    class HostPlayer(val id: String) {
        var released = false

        fun release() {
            released = true
        }
    }
}
