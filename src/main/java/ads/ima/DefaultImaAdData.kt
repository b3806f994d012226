/*
 * Implements AdData as a set of fixed values taken at construction. The getters return the
 * constructor values, or null where no value is held. Equality and hashing depend only on the
 * wrapper ad ID array, and toString reports every field.
 */
package ads.ima

import admodel.AdSystem
import admodel.Advertiser
import admodel.Creative
import admodel.Delivery
import admodel.Survey
import advertising.AdData

class DefaultImaAdData(
    private val adTitle: String?,
    private val adSystem: AdSystem?,
    private val wrapperAdIds: Array<String>?,
    private val wrapperAdSystems: List<AdSystem>?,
    private val wrapperCreativeIds: List<String>?,
    private val adDescription: String?,
    private val advertiser: Advertiser?,
    private val creative: Creative?,
    private val delivery: Delivery?,
    private val survey: Survey?,
    private val mimeType: String?,
    private val bitrate: Int?,
    private val dealId: String?,
    private val traffickingParameters: String?,
) : AdData {
    /**
     * Never assigned after construction, so toString always prints mediaFileId=null.
     */
    private val mediaFileId: String? = null

    override fun getWrapperAdIds(): Array<String>? = wrapperAdIds

    override fun getAdSystem(): AdSystem? = adSystem

    override fun getAdTitle(): String? = adTitle

    override fun getCreative(): Creative? = creative

    override fun getAdvertiser(): Advertiser? = advertiser

    override fun getAdDescription(): String? = adDescription

    override fun getMimeType(): String? = mimeType

    override fun getBitrate(): Int? = bitrate

    /**
     * The API framework, codec, minimum suggested duration and minimum and maximum bitrate always
     * return null, and toString reads them through their getters.
     */
    override fun getApiFramework(): String? = null

    override fun getDealId(): String? = dealId

    override fun getCodec(): String? = null

    override fun getMinSuggestedDuration(): Double? = null

    override fun getMinBitrate(): Int? = null

    override fun getMaxBitrate(): Int? = null

    override fun getSurvey(): Survey? = survey

    /**
     * The hash comes from the array's contents and agrees with equals; a null array hashes to 0.
     */
    override fun hashCode(): Int = wrapperAdIds.contentHashCode()

    /**
     * Only the contents of wrapperAdIds are compared. Two instances with the IDs ["a","b"] but
     * different titles are equal, and two instances with null arrays are also equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Rejects null and subclasses, because a null other has no javaClass.
        javaClass != other?.javaClass -> false
        else -> {
            other as DefaultImaAdData
            wrapperAdIds.contentEquals(other.wrapperAdIds)
        }
    }

    /**
     * The arrays are printed by content through contentToString, for example "[a, b]", not by
     * identity. Pricing is always the fixed text null.
     */
    override fun toString(): String = buildString {
        append("DefaultImaAdData(adTitle=")
        append(adTitle)
        append(", adSystem=")
        append(adSystem)
        append(", wrapperAdIds=")
        append(wrapperAdIds.contentToString())
        append(", wrapperAdSystems=")
        append(wrapperAdSystems)
        append(", wrapperCreativeIds=")
        append(wrapperCreativeIds)
        append(", adDescription=")
        append(adDescription)
        append(", advertiser=")
        append(advertiser)
        append(", apiFramework=")
        append(getApiFramework())
        append(", creative=")
        append(creative)
        append(", mediaFileId=")
        append(mediaFileId)
        append(", delivery=")
        append(delivery)
        append(", codec=")
        append(getCodec())
        append(", minSuggestedDuration=")
        append(getMinSuggestedDuration())
        append(", pricing=null")
        append(", survey=")
        append(survey)
        append(", mimeType=")
        append(mimeType)
        append(", bitrate=")
        append(bitrate)
        append(", minBitrate=")
        append(getMinBitrate())
        append(", maxBitrate=")
        append(getMaxBitrate())
        append(", dealId=")
        append(dealId)
        append(", traffickingParameters=")
        append(traffickingParameters)
        append(')')
    }
}
