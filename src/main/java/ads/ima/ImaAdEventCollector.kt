/*
 * Turns IMA ad events and ad error events for one ad break item into updates on the shared
 * ImaAdsController2 state and its ads factory helper, and into public player events. Each instance
 * serves one event kind: 0 casts every emitted value to AdEvent and dispatches on its type, while
 * any other kind casts it to AdErrorEvent and reports an ad error. Both paths stop at once when
 * the controller is released. Some state is shared with the controller and helper, such as
 * adBreakStarted, currentAdBreak.currentAd, adStartsToIgnore and the helper state, so ad start and
 * skip updates run while holding the helper's lock.
 */
package ads.ima

import ads.mapping.toPublicAdSource
import ads.model.AdQuartile
import ads.playback.AdBreakItem
import ads.playback.AdItemState
import app.config.PlayerErrorCode
import app.content.AdClickedEvent
import app.content.AdErrorEvent2
import app.content.AdSkippedEvent
import app.content.PlaybackErrorEvent
import com.bitmovin.player.api.advertising.ima.ImaUiType
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.UiElement
import kotlinx.coroutines.flow.FlowCollector

/**
 * eventKind picks the cast made in emit, so a value of the other type than the kind expects makes
 * that cast throw ClassCastException.
 */
internal class ImaAdEventCollector(
    private val playerState: ImaAdsController2,
    private val adItem: AdBreakItem,
    private val eventKind: Int,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (eventKind) {
            0 -> {
                val event = value as AdEvent
                val playerState = playerState
                // Events that arrive after release are dropped, so nothing is changed on a
                // controller that has been torn down.
                if (playerState.released) return
                val adItem = adItem

                when (event.type) {
                    // A content pause marks the start of an ad break: the helper gets the current
                    // break's adBreak, which is null when no break is current, and the ad view
                    // group is flagged as attached.
                    AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                        playerState.adsFactoryHelper.onAdBreakStarted(playerState.currentAdBreak?.adBreak)
                        playerState.adViewGroupAttached = true
                    }
                    // A failed break fetch ends the break like a content resume does, but leaves
                    // adBreakPlaying unchanged.
                    AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> playerState.finishAdBreak()
                    AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                        playerState.adBreakPlaying = false
                        playerState.finishAdBreak()
                    }
                    // adBreakStarted also serves as the playing flag that taps toggle, so a new ad
                    // start marks it as playing.
                    AdEvent.AdEventType.STARTED -> {
                        playerState.adBreakStarted = true
                        val ad = event.ad
                        val adBreak = playerState.currentAdBreak
                        // Ad data is refreshed from the event only when a break is current, and
                        // the callback tells the controller that the data changed.
                        if (adBreak != null) ImaAdsUtils.handleAdEvent(adBreak, event) { playerState.onAdDataChanged() }
                        var uiAllowed = true
                        val imaAdConfig = playerState.adConfig
                        // With the Default UI type hideIma is true, so no warning is raised; with
                        // Disabled it follows the ad's isUiDisabled, and false there emits
                        // DisablingImaUiFailed below.
                        val hideIma: Boolean =
                            when (imaAdConfig.imaUiConfig.uiType) {
                                ImaUiType.Disabled -> ad.isUiDisabled
                                ImaUiType.Default -> true
                            }
                        val preferredUiElements = imaAdConfig.imaUiConfig.uiElements
                        val preferredUiElementsSet: Set<UiElement>? =
                            preferredUiElements?.map { ImaAdsUtils.toUiElement(it) }?.toSet()
                        // A configured preference must equal the ad's UI elements as a set, so
                        // order and duplicates are ignored; for example, preferring AD_ATTRIBUTION
                        // and COUNTDOWN for an ad that offers only COUNTDOWN makes uiAllowed
                        // false, and a null preference leaves it true.
                        if (preferredUiElementsSet != null) {
                            uiAllowed = preferredUiElementsSet == ad.uiElements.toSet()
                        }
                        val eventEmitter = playerState.eventEmitter
                        // Both checks only emit player events, and the ad start below is handled
                        // either way.
                        if (!hideIma) {
                            eventEmitter.emitEvent(
                                PlaybackErrorEvent(
                                    PlayerErrorCode.DisablingImaUiFailed,
                                    "It is not possible to disable the IMA UI for the current Ad, but the player was configured to disabling it if possible."
                                )
                            )
                        }
                        if (!uiAllowed) {
                            eventEmitter.emitEvent(
                                PlaybackErrorEvent(
                                    PlayerErrorCode.ApplyingImaUiElementPreferenceFailed,
                                    "It is not possible to apply the preferred IMA UI elements."
                                )
                            )
                        }
                        val helper = playerState.adsFactoryHelper
                        val duration = ad.duration
                        val skipTimeOffset = ad.skipTimeOffset
                        val startedAdBreak = playerState.currentAdBreak
                        // The lock keeps the check and decrement of adStartsToIgnore together with
                        // onAdStarted; for example, with the counter at 2 the next two STARTED
                        // events only decrement it and the third reaches onAdStarted.
                        synchronized(helper) {
                            // Pending ad starts are consumed before a new start is reported
                            if (helper.adStartsToIgnore > 0) {
                                helper.adStartsToIgnore--
                            } else {
                                helper.onAdStarted(duration, skipTimeOffset, startedAdBreak)
                            }
                        }
                    }
                    // The helper is called before currentAd is cleared, so the break it receives
                    // still holds the finished ad at that moment.
                    AdEvent.AdEventType.COMPLETED -> {
                        playerState.adsFactoryHelper.onAdFinished(playerState.currentAdBreak)
                        val currentAdBreak = playerState.currentAdBreak
                        if (currentAdBreak != null) {
                            currentAdBreak.currentAd = null
                        }
                    }
                    AdEvent.AdEventType.SKIPPED -> {
                        val helper = playerState.adsFactoryHelper
                        val skippedAdBreak = playerState.currentAdBreak
                        // The skipped ad is read before currentAd is cleared below, so
                        // AdSkippedEvent carries it and not null, and the helper state moves back
                        // to AdBreak.
                        synchronized(helper) {
                            helper.state = AdPlaybackState.AdBreak
                            helper.eventEmitter.emitEvent(AdSkippedEvent(skippedAdBreak?.currentAd))
                        }
                        val currentAdBreak = playerState.currentAdBreak
                        if (currentAdBreak != null) {
                            currentAdBreak.currentAd = null
                        }
                    }
                    AdEvent.AdEventType.CLICKED -> {
                        val helper = playerState.adsFactoryHelper
                        // The URL is null when no break or ad is current, and the click event is
                        // still emitted.
                        val clickThroughUrl = playerState.currentAdBreak?.currentAd?.clickThroughUrl
                        helper.eventEmitter.emitEvent(AdClickedEvent(clickThroughUrl))
                    }
                    AdEvent.AdEventType.TAPPED -> {
                        // Toggles between pausing and resuming the ad
                        val adsManager = playerState.findAdsManager(adItem)
                        if (playerState.adBreakStarted) {
                            adsManager?.pause()
                        } else {
                            adsManager?.resume()
                        }
                        // The flag is flipped even when no ads manager is found for this item,
                        // because both calls use safe access.
                        playerState.adBreakStarted = !playerState.adBreakStarted
                    }
                    // RESUMED and PAUSED keep adBreakStarted in line with actual playback, so the
                    // next tap toggles the right way.
                    AdEvent.AdEventType.RESUMED -> playerState.adBreakStarted = true
                    AdEvent.AdEventType.PAUSED -> playerState.adBreakStarted = false
                    // An icon tap uses the same pause and resume toggle as a tap on the ad.
                    AdEvent.AdEventType.ICON_TAPPED -> {
                        val adsManager = playerState.findAdsManager(adItem)
                        if (playerState.adBreakStarted) {
                            adsManager?.pause()
                        } else {
                            adsManager?.resume()
                        }
                        playerState.adBreakStarted = !playerState.adBreakStarted
                    }
                    AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                        // Once all ads of this item are done, the item is marked DESTROYED, the
                        // VMAP status listener is removed and every job recorded for the item is
                        // cancelled.
                        adItem.state = AdItemState.DESTROYED
                        adItem.adEventListeners.remove(playerState.vmapStatusListener)
                        playerState.itemJobs[adItem]?.jobs?.forEach { it.cancel(null) }
                    }
                    AdEvent.AdEventType.MIDPOINT -> {
                        // Each quartile event is passed on as the matching AdQuartile.
                        playerState.adsFactoryHelper.onAdQuartileReached(AdQuartile.MidPoint)
                    }
                    AdEvent.AdEventType.FIRST_QUARTILE -> {
                        playerState.adsFactoryHelper.onAdQuartileReached(AdQuartile.FirstQuartile)
                    }
                    AdEvent.AdEventType.THIRD_QUARTILE -> {
                        playerState.adsFactoryHelper.onAdQuartileReached(AdQuartile.ThirdQuartile)
                    }
                    AdEvent.AdEventType.LOG -> {
                        val eventData = event.adData
                        // Only LOG entries whose type is adPlayError become ad errors; a missing
                        // errorCode falls back to IMA's UNKNOWN_ERROR number, and all other LOG
                        // entries and event types are ignored.
                        if (eventData["type"] == "adPlayError") {
                            val error = eventData["errorCode"]?.toInt()
                                ?: AdError.AdErrorCode.UNKNOWN_ERROR.errorNumber
                            val br = adItem.adBreak
                            playerState.adsFactoryHelper.onAdError(
                                AdErrorEvent2(
                                    toPublicAdSource(adItem.adSource),
                                    error,
                                    eventData["errorMessage"],
                                    br
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // An error event gives its numeric code and message, reported against this item's
                // source and ad break through the same onAdError path as adPlayError logs.
                val event = value as AdErrorEvent
                val playerState = playerState
                if (playerState.released) return
                val selectedItem = adItem
                val error = event.error
                val br = selectedItem.adBreak
                playerState.adsFactoryHelper.onAdError(
                    AdErrorEvent2(
                        toPublicAdSource(selectedItem.adSource),
                        error.errorCodeNumber,
                        error.message,
                        br
                    )
                )
            }
        }
    }
}
