// Stand-in for the Bitmovin player SDK's internal ad sources: an ad tag URL, and the IMA source with its inline VAST and timeouts.
package addata

open class InternalAdSource(private val url: String?) {
    fun getAdTagUrl(): String? = url

    fun toAdTag(type: adtag.AdManifestType?): adtag.AdTag = adtag.AdTag(url, type)

    class Ima(
        url: String?,
        val inlineVast: InlineVast? = null,
        val vastLoadTimeout: Double = 5.0,
        val videoLoadTimeout: Double = 8.0,
    ) : InternalAdSource(url)

    class InlineVast(val xmlElement: org.w3c.dom.Element?)
}
