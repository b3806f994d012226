/*
 * Turns IMA callbacks for ad requests into loader state. onAdsManagerLoaded initializes the
 * returned AdsManager with rendering settings, moves the item's event relay onto it, records it
 * for the item, builds an ImaAdConfig (plus an ImaAdBreak for VAST multi-ad managers), emits
 * AdManifestLoadedEvent and marks the item LOADED. onAdError reports failures through the loader's
 * AdLoadListener. Both act only on items still in loader.pendingAdItems and remove them, so each
 * item is resolved at most once. All shared state lives on the ImaAdsLoader passed in.
 */
package ads.ima

import addata.InternalAdSource
import adtag.AdManifestType
import com.bitmovin.player.api.advertising.ima.ImaUiType
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import deficiency.WarningCode
import events.AdManifestLoadedEvent
import events.WarningEvent
import scheduling.LoadingState
import units.secondsToMillis
import java.util.UUID

class ImaEventHandler(
    private val loader: ImaAdsLoader,
) {
    fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        // The context attached in ImaAdsLoader.load leads back to the scheduled item this callback
        // belongs to.
        val userRequestContext = event.userRequestContext as AdsRequestUserContext
        val adBreakQueueItem = userRequestContext.scheduledAdItem

        if (!loader.pendingAdItems.contains(adBreakQueueItem)) {
            // ad item was already handled
            event.adsManager?.destroy()
            return
        }

        // Load time is the wall-clock time elapsed since the request context's creationTime, in
        // milliseconds.
        val adLoadTimeMs = System.currentTimeMillis() - userRequestContext.creationTime
        val adBreak = adBreakQueueItem.adItem.sources[adBreakQueueItem.currentSourceIndex] as InternalAdSource.Ima

        val adsManager: AdsManager = event.adsManager

        val imaAdsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings().apply {
            val imaUiConfig = loader.adConfig.imaConfig
            val uiElements = imaUiConfig.uiElements
            val uiType = imaUiConfig.uiType

            // Ad mime types the IMA SDK is allowed to play
            setMimeTypes(
                listOf(
                    "application/dash+xml",
                    "application/x-mpegURL",
                    "video/mp4",
                    "video/webm",
                    "video/3gpp",
                    "audio/mp4",
                    "audio/mpeg",
                ),
            )

            // The IMA UI is hidden only for ImaUiType.Disabled. UI elements are set only when
            // configured; otherwise IMA's defaults apply.
            setDisableUi(uiType == ImaUiType.Disabled)
            uiElements?.let {
                setUiElements(it.map { element -> element.toImaUiElement() }.toSet())
            }
            // The source timeout is in seconds, e.g. 8 becomes 8000 ms.
            setLoadVideoTimeout(adBreak.videoLoadTimeout.secondsToMillis().toInt())
        }

        adsManager.init(imaAdsRenderingSettings)

        // Under the provider's lock, the relay's listeners are taken off any previous manager
        // before being attached to the new one, so a reused relay never forwards events from two
        // managers.
        synchronized(loader.adEventRelayProvider) {
            loader.adEventRelayProvider.getWithAddRef(adBreakQueueItem.adItem).let {
                it.imaAdsManager?.removeAdEventListener(it.imaAdEventRelay)
                it.imaAdsManager?.removeAdErrorListener(it.imaAdErrorRelay)

                it.imaAdsManager = adsManager
                adsManager.addAdEventListener(it.imaAdEventRelay)
                adsManager.addAdErrorListener(it.imaAdErrorRelay)
            }
        }

        // A successful load clears timeout flags left by earlier attempts for this item.
        adBreakQueueItem.isTimedOut = false
        adBreakQueueItem.setHasTranscodingTimeoutError(false)

        synchronized(loader.imaAdsComponentsProvider) {
            loader.imaAdsComponentsProvider.adsManagers[adBreakQueueItem] = adsManager
        }

        val adBegin: ImaAdConfig
        if (adsManager.isVastMultiAdsManager) {
            // A duration of -1.0 is treated as 0.0 when resolving the schedule time.
            val contentDuration = loader.timeService.duration.takeIf { it != -1.0 } ?: 0.0

            val id = UUID.randomUUID().toString()
            val adItem = adBreakQueueItem.adItem
            val position = adItem.position
            val sources = adItem.sources
            val adTag = sources[adBreakQueueItem.currentSourceIndex].toAdTag(AdManifestType.Vast)
            // the sources after the current one serve as fallbacks
            val fallbackTags = sources
                .takeLast(adBreakQueueItem.adItem.sources.size - adBreakQueueItem.currentSourceIndex - 1)
                .map { it.toAdTag(null) }
                .toTypedArray()

            val adBreakData = ImaAdBreak(
                id,
                adBreakQueueItem.resolveScheduleTime(contentDuration),
                adItem.durationOverride,
                fallbackTags,
                position,
                null,
                adTag,
                adBreakQueueItem.currentSourceIndex.takeIf { it != 0 }?.minus(1),
            )

            adBegin = adBreakData

            adBreakQueueItem.adConfig = adBegin
            adBreakQueueItem.adBreak = adBreakData
        } else {
            // Other managers are recorded as VMAP, and no ImaAdBreak is built, so adBreak keeps
            // its current value.
            adBegin = ImaAdConfig(adBreakQueueItem, AdManifestType.Vmap)

            adBreakQueueItem.adConfig = adBegin
        }

        // Removing the item from pending comes last, after the event and LOADED state are
        // published. From then on, any further callback for it is ignored.
        loader.eventEmitter.emit(AdManifestLoadedEvent(adBegin, adBreakQueueItem.adBreak, adLoadTimeMs))
        adBreakQueueItem.setLoadingState(LoadingState.LOADED)
        loader.pendingAdItems -= adBreakQueueItem
    }

    fun onAdError(event: AdErrorEvent) {
        val userRequestContext = event.userRequestContext as? AdsRequestUserContext
        if (userRequestContext == null) {
            // Without a context the failing item cannot be identified, so every pending item is
            // failed. Pending is emptied first, which turns later callbacks for those items into
            // no-ops.
            val scheduledItemsCopy = loader.pendingAdItems
            loader.pendingAdItems = emptyList()

            scheduledItemsCopy.forEach { adBreakQueueItem ->
                val adBegin = ImaAdConfig(adBreakQueueItem, AdManifestType.Unknown)
                loader.adLoadListener?.onError(
                    adBreakQueueItem,
                    1005,
                    "Unable to handle error event by IMA due to missing user request context. " +
                        "Error=${event.error} UserRequestContext=${event.userRequestContext}",
                    adBegin,
                )
            }
            loader.deficiencyService.eventEmitter.emit(
                WarningEvent(
                    WarningCode.InconsistentStateInIma,
                    "Received unexpected error event from IMA, marked all currently loading ads as failed.",
                ),
            )
            return
        }

        val adBreakQueueItem = userRequestContext.scheduledAdItem
        if (!loader.pendingAdItems.contains(adBreakQueueItem)) {
            // ad item was already handled
            return
        }

        loader.pendingAdItems -= adBreakQueueItem
        val adBegin = ImaAdConfig(adBreakQueueItem, AdManifestType.Unknown)
        loader.adLoadListener?.onError(
            adBreakQueueItem,
            event.error.errorCodeNumber,
            event.error.message,
            adBegin,
        )
    }
}
