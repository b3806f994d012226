// Stand-in for the Bitmovin player SDK's ad-state holder: the ad playback state, the emitter ad events go to, the ad player.
package adstate

import app.ads.bitmovin.AdPlaybackState

class AdStateHolder(var state: Any?, val emitter: Any, val player: Any) {
    fun clearActiveAd() {
        state = (state as? AdPlaybackState)?.copy(activeAd = null)
    }
}
