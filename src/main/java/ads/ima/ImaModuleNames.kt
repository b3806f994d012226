/*
 * Members that the IMA module calls under names that their classes lack: the emitter's log, the
 * player configuration's reuse-ads-loader tweak (config.j.v), and the names ImaAdsLoader,
 * ImaEventHandler and the event collectors give the loader provider's and the relay provider's
 * members.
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

/** The IMA UI element that a configured one stands for. */
fun com.bitmovin.player.api.advertising.ima.ImaUiElement.toImaUiElement() =
    com.google.ads.interactivemedia.v3.api.UiElement.valueOf(name)
