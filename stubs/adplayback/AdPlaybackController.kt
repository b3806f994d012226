/* Stand-in for the Bitmovin player SDK's ad playback controller, as a cast session's start discards its ad. */
package adplayback

import events.EventBus

class AdPlaybackController(val eventBus: EventBus) {
    var currentAd: Any? = null
    var adStarted = false

    fun resolve(ad: Any?): Any? = ad

    fun reset() {
        currentAd = null
    }
}
