/*
 * Loads scheduled ad items through the IMA SDK. load marks an item LOADING and builds an
 * AdsRequest from inline VAST XML or an ad tag URL. It then picks or creates an IMA AdsLoader from
 * the default provider, adds the item to pendingAdItems and requests ads. Results arrive
 * asynchronously: two coroutines started at construction collect the provider's loaded and error
 * events and hand them to ImaEventHandler, which resolves only items still pending. reset and
 * release empty that list, and release also cancels the collectors.
 */
package ads.ima

import addata.InternalAdSource
import android.util.Xml
import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import config.ImaFlags
import coroutine.CoroutineScopeProvider
import coroutineutil.createChildScope
import emitter.PlayerEventEmitter
import events.AdManifestLoadEvent
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ads.playback.AdConfig
import scheduling.AdContainerAware
import ads.playback.AdLoadListener
import scheduling.AdLoader
import scheduling.LoadingState
import scheduling.ScheduledAdItem
import service.DeficiencyService
import store.Store
import playback.TimeService
import units.secondsToMillis
import java.io.StringWriter

class ImaAdsLoader(
    val store: Store,
    val eventEmitter: PlayerEventEmitter,
    val deficiencyService: DeficiencyService,
    val adConfig: AdConfig,
    val timeService: TimeService,
    val imaFlags: ImaFlags?,
    val imaDependencyCreator: ImaDependencyCreator,
    adContainer: ViewGroup?,
    val adEventRelayProvider: AdEventRelayProvider,
    val imaAdsComponentsProvider: ImaAdsComponentsProvider,
    val imaAdLoaderProvider: ImaAdLoaderProvider,
    coroutineScope: CoroutineScopeProvider,
) : AdLoader, AdContainerAware {
    var adLoadListener: AdLoadListener? = null

    /**
     * Only used to record on each item whether a container is set. Which IMA loader is used
     * depends on the provider's own container.
     */
    var adContainer: ViewGroup? = adContainer

    /**
     * Serializes inline VAST XML elements so they can be passed to IMA as an ads response.
     */
    private val lazyXmlSerializer = lazy { VastXmlSerializer() }

    /**
     * A collection of all ads that are being loaded, but were not yet _fully_ loaded.
     * IMA callbacks are only handled for items in this collection.
     */
    var pendingAdItems = emptyList<ScheduledAdItem>()

    /**
     * Both event collectors run in this scope, so cancelling it in release stops them.
     */
    val scope = coroutineScope.createChildScope(null)

    /**
     * Reports content time to IMA in milliseconds, e.g. 12.5 s becomes 12500. An unknown duration
     * of -1.0 is passed as -1000.
     */
    private val contentProgressProvider = ContentProgressProvider {
        VideoProgressUpdate(
            (timeService.currentTime * 1000).toLong(),
            (timeService.duration * 1000).toLong(),
        )
    }

    init {
        scope.launch {
            LoadedEventCollector(loader = this@ImaAdsLoader).collect()
        }

        scope.launch {
            ErrorEventCollector(loader = this@ImaAdsLoader).collect()
        }
    }

    /**
     * The settings passed to the IMA SDK when creating ads loaders.
     */
    val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings().apply {
        setPlayerType("example-player-android")
        setPlayerVersion("3.127.0")
        // IMA does not start ad breaks by itself; starting playback is left to this player.
        setAutoPlayAdBreaks(/* autoPlayAdBreaks = */ false)
        setDebugMode(/* debugMode = */ false)
    }

    /**
     * Expects currentSourceIndex to point at an InternalAdSource.Ima source. The result is
     * delivered later through ImaEventHandler, not returned here.
     */
    override fun load(adBreakQueueItem: ScheduledAdItem) {
        adBreakQueueItem.setLoadingState(LoadingState.LOADING)

        val userRequestContext = AdsRequestUserContext(adBreakQueueItem)
        val adsRequest = ImaSdkFactory.getInstance().createAdsRequest()

        val adSource = adBreakQueueItem.adItem.sources[adBreakQueueItem.currentSourceIndex]
        val adBreak = adSource as InternalAdSource.Ima

        val xmlElement = adBreak.inlineVast?.xmlElement
        // Inline VAST takes precedence: it is serialized to an XML string and sent as the ads
        // response, so no ad tag URL is set.
        when {
            xmlElement != null -> {
                // The serializer is created on the first inline load and reused afterwards.
                val vastXmlSerializer = lazyXmlSerializer.value
                val xmlResponse = StringWriter().use { writer ->
                    val serializer = Xml.newSerializer()
                    serializer.setOutput(writer)
                    serializer.startDocument("UTF-8", null)
                    vastXmlSerializer.writeElement(xmlElement, serializer)
                    serializer.endDocument()
                    writer.toString()
                }
                adsRequest.adsResponse = xmlResponse
            }
            else -> {
                val adTagUrl = adSource.getAdTagUrl()
                adsRequest.adTagUrl = adTagUrl
            }
        }

        // The context lets ImaEventHandler find this item when IMA answers.
        adsRequest.userRequestContext = userRequestContext
        adsRequest.setContentProgressProvider(contentProgressProvider)
        // Seconds to milliseconds, e.g. 5 becomes 5000.
        adsRequest.setVastLoadTimeout(adBreak.vastLoadTimeout.secondsToMillis().toFloat())

        // A provisional config without a manifest type, which ImaEventHandler replaces once the
        // type is known.
        val imaAdConfig = ImaAdConfig(adBreakQueueItem, null)
        adBreakQueueItem.adConfig = imaAdConfig
        eventEmitter.emit(AdManifestLoadEvent(imaAdConfig, null))

        val adLoaderProvider = imaAdLoaderProvider as DefaultImaAdLoaderProvider
        val providerAdContainer = adLoaderProvider.viewGroup
        val adsLoaders = adLoaderProvider.adsLoaders
        val reuseAdsLoader = adLoaderProvider.reuseAdsLoader
        val adLoader: AdsLoader
        // With reuse, one loader per mode (headless or container) is cached on the provider and
        // shared. Without reuse, a fresh loader is created per item and stored in adsLoaders under
        // that item.
        if (providerAdContainer == null) {
            if (reuseAdsLoader) {
                adLoader = adLoaderProvider.headlessAdsLoader
                    ?: adLoaderProvider.createAdsLoader(imaFlags, imaSdkSettings, null).also {
                        adLoaderProvider.headlessAdsLoader = it
                    }
            } else {
                adLoader = adLoaderProvider.createAdsLoader(imaFlags, imaSdkSettings, null)
                adsLoaders[adBreakQueueItem] = adLoader
            }
        } else {
            val adContainerWrapper = adLoaderProvider.adContainerWrapper
            if (reuseAdsLoader) {
                adLoader = adLoaderProvider.containerAdsLoader
                    ?: adLoaderProvider.createAdsLoader(imaFlags, imaSdkSettings, adContainerWrapper).also {
                        adLoaderProvider.containerAdsLoader = it
                    }
            } else {
                adLoader = adLoaderProvider.createAdsLoader(imaFlags, imaSdkSettings, adContainerWrapper)
                adsLoaders[adBreakQueueItem] = adLoader
            }
        }

        // The item is made pending before the request is sent, so IMA's response finds it in the
        // list.
        pendingAdItems += adBreakQueueItem
        adBreakQueueItem.hasAdContainer = adContainer != null
        adLoader.requestAds(adsRequest)
        adsRequest.adTagUrl
    }

    override fun registerAdLoadListener(adLoadListener: AdLoadListener?) {
        this.adLoadListener = adLoadListener
    }

    /**
     * Emptying the list makes ImaEventHandler ignore any callbacks still arriving for in-flight
     * requests.
     */
    override fun reset() {
        pendingAdItems = emptyList()
    }

    override fun updateAdContainer(adContainer: ViewGroup?) {
        this.adContainer = adContainer
    }

    override fun release() {
        scope.cancel()
        pendingAdItems = emptyList()
        adContainer = null
    }
}
