/*
 * Members that the IMA module calls under names that their classes lack: the emitter's log, the
 * player configuration's reuse-ads-loader tweak (config.j.v), break filter (e.e) and
 * discard-while-casting tweak (j.h); the names ImaAdsLoader, ImaEventHandler and the event
 * collectors give the loader provider's and the relay provider's members; ImaAdsUtils' functions
 * as ImaAdEventCollector calls them; the controller members ImaAdEventCollector calls
 * (adsFactoryHelper, itemJobs, findAdsManager, onAdDataChanged) and its Play and PlaybackFinished
 * handlers; what the controller calls on the ad player wrapper and the time service.
 */
package ads.ima

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig

/** A log message goes out on the emitter like any event. */
internal fun event.EventEmitter.log(message: logging.LogMessage) = emit(message)

internal val PlayerConfig.j: TweaksConfig get() = tweaksConfig
internal val TweaksConfig.v: Boolean get() = reuseAdsLoader

/** The relay provider under the name ImaAdsLoader gives it, and its members under ImaEventHandler's names. */
typealias AdEventRelayProvider = ImaAdEventRelayProvider

fun ImaAdEventRelayProvider.getWithAddRef(adItem: aditem.AdItem): ImaAdEventRelay = relayFor(adItem)

var ImaAdEventRelay.imaAdsManager: com.google.ads.interactivemedia.v3.api.AdsManager?
    get() = adsManager
    set(value) {
        adsManager = value
    }
val ImaAdEventRelay.imaAdEventRelay: AdEventForwarder get() = adEventListener
val ImaAdEventRelay.imaAdErrorRelay: AdErrorForwarder get() = adErrorListener

/** The loader provider's members under ImaAdsLoader's and the collectors' names. */
internal val DefaultImaAdLoaderProvider.adsLoaders get() = loadersByKey
internal val DefaultImaAdLoaderProvider.reuseAdsLoader get() = reuseLoader
internal var DefaultImaAdLoaderProvider.containerAdsLoader
    get() = adsLoader
    set(value) {
        adsLoader = value
    }
internal var DefaultImaAdLoaderProvider.headlessAdsLoader
    get() = audioAdsLoader
    set(value) {
        audioAdsLoader = value
    }
internal val DefaultImaAdLoaderProvider.adContainerWrapper get() = adContainer
internal val DefaultImaAdLoaderProvider.adsManagerLoadedEvents get() = adEvents
internal val DefaultImaAdLoaderProvider.adErrorEvents get() = adErrors

/** ImaAdsLoader hands the loader provider its video ad player as it may be null; IMA then gets a fresh one. */
internal fun DefaultImaAdLoaderProvider.createAdsLoader(
    videoAdPlayer: ads.bridge.ImaVideoAdPlayer?,
    settings: com.google.ads.interactivemedia.v3.api.ImaSdkSettings,
    container: android.view.ViewGroup?,
) = createAdsLoader(videoAdPlayer ?: ads.bridge.ImaVideoAdPlayer(), settings, container)

/** ImaEventHandler's name for ImaAdsUtils' mapping of a configured UI element onto IMA's. */
fun com.bitmovin.player.api.advertising.ima.ImaUiElement.toImaUiElement() = toUiElement()

/** The relay provider's lookup under ImaAdsController2's name. */
fun ImaAdEventRelayProvider.provide(adItem: aditem.AdItem): ImaAdEventRelay = relayFor(adItem)

/** The player configuration's advertising config (e), its break filter (e) and the discard-while-casting tweak (j.h). */
internal val PlayerConfig.e get() = advertisingConfig
internal val com.bitmovin.player.api.advertising.AdvertisingConfig.e get() = shouldPlayAdBreak
internal val TweaksConfig.h: Boolean get() = discardAdsWhileCasting

/** ImaAdEventCollector calls ImaAdsUtils' top-level functions through its file name; a data change is told after the ad is set. */
object ImaAdsUtils {
    fun handleAdEvent(adBreak: ads.playback.AdBreakItem, event: com.google.ads.interactivemedia.v3.api.AdEvent?, onAdDataChanged: () -> Unit) {
        adBreak.handleAdEvent(event) { _, _ -> }
        onAdDataChanged()
    }

    fun toUiElement(element: com.bitmovin.player.api.advertising.ima.ImaUiElement) = element.toUiElement()

    /** The graphs' empty-ads binding (AppComponent2's version provider): a provider of no ads. */
    @JvmField val AD_EMPTY: sc.e_2<Any?> = sc.b_2.a(emptyList<Any>())
}

/** ImaAdsController2's members under the names ImaAdEventCollector calls; the ads factory helper of each controller. */
private val adsFactoryHelpers = java.util.WeakHashMap<ImaAdsController2, ImaAdsFactoryHelper>()
internal val ImaAdsController2.adsFactoryHelper: ImaAdsFactoryHelper
    get() = synchronized(adsFactoryHelpers) { adsFactoryHelpers.getOrPut(this) { ImaAdsFactoryHelper(eventEmitter) } }
internal val ImaAdsController2.itemJobs get() = vmapStatusMap
internal fun ImaAdsController2.findAdsManager(adItem: ads.playback.AdBreakItem) = getAdsManager(adItem)
internal fun ImaAdsController2.onAdDataChanged() = eventEmitter.emit(AdDataChanged(currentAdBreak?.currentAd))

/** The current ad's data changed. */
class AdDataChanged(val ad: com.bitmovin.player.api.advertising.Ad?)

/** Content play and its end move the ad-break queue on. */
internal fun ImaAdsController2.onPlay(event: com.bitmovin.player.api.event.PlayerEvent.Play) = processNextAdBreak()
internal fun ImaAdsController2.onPlaybackFinished(event: com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished) = processNextAdBreak()

/** The source config's URL under the shrunk name ImaAdsUtils reads. */
internal val com.bitmovin.player.api.source.SourceConfig.a: String get() = url

/** The IMA controller tells the ad player that a break ended (its callbacks hear the ad completed), and drops its record. */
internal fun ads.bridge.AdPlayerWrapper.notifyAdBreakEnded() = notifyAdCompleted()
internal fun ads.bridge.AdPlayerWrapper.unregister(record: Any) {
    videoAdPlayerCallbacks = videoAdPlayerCallbacks.filter { it !== record }.toSet()
}

/** The time service's duration under the getter name the IMA controller calls. */
internal fun playback.TimeService.getDuration(): Double = duration
