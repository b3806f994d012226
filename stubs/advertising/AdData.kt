// Stand-in for the Bitmovin player SDK's ad data interface (an ad's metadata as the SDK reports it).
package advertising

import admodel.AdSystem
import admodel.Advertiser
import admodel.Creative
import admodel.Survey

interface AdData {
    fun getWrapperAdIds(): Array<String>?
    fun getAdSystem(): AdSystem?
    fun getAdTitle(): String?
    fun getCreative(): Creative?
    fun getAdvertiser(): Advertiser?
    fun getAdDescription(): String?
    fun getMimeType(): String?
    fun getBitrate(): Int?
    fun getApiFramework(): String?
    fun getDealId(): String?
    fun getCodec(): String?
    fun getMinSuggestedDuration(): Double?
    fun getMinBitrate(): Int?
    fun getMaxBitrate(): Int?
    fun getSurvey(): Survey?
}
