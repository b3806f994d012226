// Stand-in for the Bitmovin analytics SDK's ad sample: the counters and marks of one ad's analytics.
package app.adsample

import app.adinfo.AdInfo

class AdSample(val adInfo: AdInfo, var adIndex: Int) {
    var timeFromBreakStart: Long? = null
    var started = 0L
    var skipped = 0L
    var completed = 0L
    var firstQuartile = 0L
    var midpoint = 0L
    var thirdQuartile = 0L
}
