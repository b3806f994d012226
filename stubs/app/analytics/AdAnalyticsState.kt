// Stand-in for the Bitmovin analytics SDK's shared ad analytics state: the open sample, the break and their times.
package app.analytics

import app.adsample.AdSample

class AdAnalyticsState {
    var adElapsedTime: Long? = null
    var currentAdSample: AdSample? = null
    var adBreakStartTime: Long? = null
    var adStartTime: Long? = null
    var isPlayingAd = false
    var adIndex = 0
    var adBreak: Any? = null
}
