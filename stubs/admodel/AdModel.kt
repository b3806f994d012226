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
