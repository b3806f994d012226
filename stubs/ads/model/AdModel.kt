// Stand-in for the Bitmovin player SDK's ad model as its IMA module builds it: the IMA ad break, linear and non-linear ads,
// ad sources and quartiles.
package ads.model

import com.bitmovin.player.api.advertising.Ad

typealias ImaAdBreak = ads.ima.ImaAdBreak

enum class AdQuartile { FirstQuartile, MidPoint, ThirdQuartile }

open class AdSource(val url: String?)

class VastAdSource(url: String?) : AdSource(url)

data class LinearAd(
    val width: Int,
    val height: Int,
    val duration: Double,
    val adId: String?,
    val skipOffset: Double?,
    val uri: String?,
    override val clickThroughUrl: String?,
    val data: Any?,
) : Ad {
    override val isLinear get() = true
}

data class NonLinearAd(
    val width: Int,
    val height: Int,
    val adId: String?,
    val uri: String?,
    override val clickThroughUrl: String?,
    val data: Any?,
) : Ad {
    override val isLinear get() = false
}
