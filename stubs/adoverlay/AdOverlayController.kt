/* Stand-in for the Bitmovin player SDK's ad overlay controller, as a cast session's start discards its ad. */
package adoverlay

import android.os.Handler
import events.EventBus

class AdOverlayPlayer {
    var discarded = false

    fun discardAd() {
        discarded = true
    }
}

class AdOverlayController(val adPlayer: AdOverlayPlayer, val handler: Handler, val eventBus: EventBus) {
    private var adActive = false

    fun isAdActive(): Boolean = adActive

    fun setAdActive(active: Boolean) {
        adActive = active
    }
}
