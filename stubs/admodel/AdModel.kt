// Stand-in for the Bitmovin player SDK's ad model: an ad (id, click-through URL, skip offset) and a break's ad source entry.
package admodel

open class AdItem(val id: String, private val clickThroughUrl: String? = null, private val skipOffset: Double? = null) {
    fun clickThroughUrl(): String? = clickThroughUrl
    fun skipOffset(): Double? = skipOffset
}

class AdSourceEntry(val type: com.bitmovin.player.api.advertising.AdSourceType)

/** An ad break and its ads. */
class AdBreak(private val ads: List<AdItem>) {
    fun ads(): List<AdItem> = ads
}

/** An ad's ad system (name, version), advertiser, creative, delivery and survey, as the SDK's ad data reports them. */
data class AdSystem(val name: String?, val version: String? = null)

data class Advertiser(val name: String?, val id: String? = null)

data class Creative(val id: String?, val adId: String? = null, val universalAdId: Any? = null, val universalAdIds: List<Any> = emptyList())

data class Delivery(val type: String?)

data class Survey(val uri: String?, val type: String? = null)
