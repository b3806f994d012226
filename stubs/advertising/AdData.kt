// Stand-in for the Bitmovin player SDK's ad data interface (an ad's metadata as the SDK reports it).
package advertising

import admodel.AdSystem
import admodel.Advertiser
import admodel.Creative
import admodel.Survey

/**
 * Declares nullable ad-data getters beside holders that keep what they are built with; the lazy ad
 * player returns the one it holds, and the break policy passes every break.
 */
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

class AdPlaybackSettings
class AdPlayerRegistry(val adPlayers: Map<AdSourceType, Any>, val eventEmitter: event.EventEmitter2)
class AdScopeController(val scope: scope.CoroutineScope, val store: store.PlaybackContext, val settings: AdPlaybackSettings)
enum class AdSourceType { Progressive, Ima, Bitmovin, Interstitial }
class LazyVideoAdPlayer(private val player: adplayer.VideoAdPlayer = adplayer.VideoAdPlayer()) {
    fun getPlayer(): adplayer.VideoAdPlayer = player
}
class AdBreakPolicy {
    fun shouldPlayAdBreak(adBreak: Any): Boolean = true
}
class AdScheduling(val adBreakPolicy: AdBreakPolicy)
class AdComponents(val scheduling: AdScheduling)
class ProgressiveFactory(
    val eventEmitter: Any?, val timeService: Any?, val adComponents: AdComponents, val handler: Any?, val store: Any?,
    val coroutineScope: Any?, val playbackTimeProvider: Any?, val playbackService: Any?,
)
class ImaFactory(
    val eventEmitter: Any?, val timeService: Any?, val store: Any?, val coroutineScope: Any?, val playerConfig: Any?,
    val adConfig: Any?, val playbackTimeProvider: Any?, val playbackService: Any?, val imaAdEventRelayProvider: Any?,
    val imaAdsComponentsProvider: Any?,
)
class BitmovinFactory(
    val eventEmitter: Any?, val store: Any?, val adEventConsumer: Any?, val adComponents: AdComponents, val adLoader: Any?,
    val coroutineScope: Any?,
)
class AdvertisingFactory(val progressiveFactory: ProgressiveFactory, val imaFactory: ImaFactory?, val bitmovinFactory: BitmovinFactory)
