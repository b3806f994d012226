// Stand-in for the Bitmovin player SDK's ad module state that its AdEventController reads: the playback state of an ad
// break (its ads, break info, the active ad) and the outcomes it reports.; the VAST manifest resolver the ad context holds.
package app.ads.bitmovin

import admodel.AdBreak
import admodel.AdItem
import ads.playback.AdStateCallback
import app.config.ErrorInfo

class BreakInfo(val sources: List<*>, val position: Double?)

class ActiveAd(val ad: AdItem, val callback: AdStateCallback)

data class AdPlaybackState(val adBreak: AdBreak, val breakInfo: BreakInfo, val activeAd: ActiveAd? = null) {
    companion object {
        fun withActiveAd(state: AdPlaybackState, activeAd: ActiveAd): AdPlaybackState = state.copy(activeAd = activeAd)
    }
}

class AdPlaybackFailed(val errorInfo: ErrorInfo)

class AdLoadFailed(val errorInfo: ErrorInfo)

object AdPlaybackCompleted

/** The ad module's resolver of VAST responses, as its context holds it. */
class ManifestResolver() {
    constructor(references: AdReferences, bandwidthMeter: bandwidth.BandwidthMeter) : this()
}
