/*
 * Tracks one ad's lifecycle on top of the ad player wrapper. Listeners built as AdEventDispatcher
 * instances call back into the companion's dispatchEvent, finishAd and startAd. startAd marks the
 * ad as started, installs it as the active ad in AdStateHolder and emits AdStartedEvent. finishAd
 * and dispatchEvent remove the listeners and report the outcome through adEventDispatcher. Because
 * unsubscribe clears currentAd, error and start callbacks that arrive after an ad has finished or
 * failed do nothing.
 */
package app.ads.bitmovin

import adevents.ManifestSource
import admodel.AdItem
import admodel.AdSourceEntry
import ads.bridge.AdPlayerWrapper
import ads.bridge.SourceEventDispatcher
import ads.playback.AdStateCallback
import adstate.AdStateHolder
import app.collect.IndexedCallback
import app.collect.SourceController
import app.config.ErrorInfo
import collectionutils.ListUtils
import collectionutils.SetUtils
import com.bitmovin.player.api.advertising.AdSourceType
import disposal.Disposable
import emitter.EventEmitter2
import events.AdFinishedEvent
import events.AdStartedEvent
import functions.ActionFunction
import mapping.AdSourceTypeMapper
import store.PlaybackContext

internal class AdEventController(
    val eventBus: AdPlayerWrapper,
    val adStateHolder: AdStateHolder,
    val store: PlaybackContext,
    val adEventConsumer: ManifestSource,
) : Disposable {
    /**
     * currentAd gates both dispatchEvent and startAd, and unsubscribe sets it back to null.
     */
    var currentAd: AdItem? = null
    var adSourceEvents: SourceController? = null
    /**
     * Set only by startAd. When an error is dispatched, it decides between AdPlaybackFailed and
     * AdLoadFailed.
     */
    var adStarted: Boolean = false
    /**
     * Receives the outcome values: AdPlaybackFailed, AdLoadFailed or AdPlaybackCompleted.
     */
    var adEventDispatcher: ActionFunction = IndexedCallback(5)

    /**
     * Same teardown as finishAd, but without the state-holder update or the completion report.
     */
    override fun dispose() {
        unsubscribe()
        this.eventBus.resetState()
    }

    // Function references compare equal by owner, name and signature, so fresh instances remove the registered ones.
    fun unsubscribe() {
        // If adSourceEvents is null, no source listeners are removed, but the wrapper listeners
        // below still are.
        val sourceEvents = this.adSourceEvents
        if (sourceEvents != null) {
            sourceEvents.removeListener(
                SourceEventDispatcher(
                    1, this, AdEventController::class.java, "onAdSourceLoaded",
                    "onAdSourceLoaded(Lcom/bitmovin/player/api/event/SourceEvent\$Loaded;)V", 0, 29,
                ),
            )
        }
        val errorSourceEvents = this.adSourceEvents
        if (errorSourceEvents != null) {
            errorSourceEvents.removeListener(
                AdEventDispatcher(
                    1, this, AdEventController::class.java, "onAdPlaybackError",
                    "onAdPlaybackError(Lcom/bitmovin/player/api/deficiency/ErrorEvent;)V", 0, 0,
                ),
            )
        }
        val finishedListener = AdEventDispatcher(
            1, this, AdEventController::class.java, "onPlaybackFinished",
            "onPlaybackFinished(Lcom/bitmovin/player/api/event/PlayerEvent\$PlaybackFinished;)V", 0, 1,
        )
        // The wrapper holds three listeners: finished (kind 1), error (kind 2) and playing (kind
        // 3).
        val adPlayerWrapper = this.eventBus
        adPlayerWrapper.removeListener(finishedListener)
        adPlayerWrapper.removeListener(
            AdEventDispatcher(
                1, this, AdEventController::class.java, "onAdPlaybackError",
                "onAdPlaybackError(Lcom/bitmovin/player/api/deficiency/ErrorEvent;)V", 0, 2,
            ),
        )
        adPlayerWrapper.removeListener(
            AdEventDispatcher(
                1, this, AdEventController::class.java, "onPlaying",
                "onPlaying(Lcom/bitmovin/player/api/event/PlayerEvent\$Playing;)V", 0, 3,
            ),
        )
        // Clearing currentAd turns later dispatchEvent and startAd calls into no-ops until a new
        // ad is set.
        this.currentAd = null
        this.adSourceEvents = null
    }

    companion object {
        fun dispatchEvent(
            androidScope: AdEventController,
            errorInfo: ErrorInfo,
        ) {
            // The first error for an ad unsubscribes, which nulls currentAd. A second error from
            // the other source is therefore not reported again.
            if (androidScope.currentAd != null) {
                androidScope.unsubscribe()
                androidScope.adEventDispatcher.invoke(
                    if (androidScope.adStarted) {
                        AdPlaybackFailed(errorInfo)
                    } else {
                        AdLoadFailed(errorInfo)
                    },
                )
            }
        }

        fun finishAd(androidScope: AdEventController) {
            androidScope.unsubscribe()
            // Listeners are removed and the wrapper reset first. Then AdFinishedEvent goes out for
            // the active ad, and AdPlaybackCompleted follows, even when no ad was active.
            androidScope.eventBus.resetState()
            val holder = androidScope.adStateHolder
            val state = holder.state as AdPlaybackState?
            val activeAd = state?.activeAd
            if (activeAd != null) {
                val finishedEvent = AdFinishedEvent(activeAd.ad)
                (holder.emitter as EventEmitter2).emit(finishedEvent)
                holder.clearActiveAd()
            }
            androidScope.adEventDispatcher.invoke(AdPlaybackCompleted)
        }

        fun startAd(androidScope: AdEventController) {
            val ad = androidScope.currentAd
            if (ad != null) {
                // adStarted is set even when the holder has no AdPlaybackState and no event is
                // emitted.
                androidScope.adStarted = true
                // The current time from the playback store's time flow is passed to AdStartedEvent
                // together with the player duration.
                val doubleValue = (androidScope.store.playbackState.currentTime.flow.value as Number)
                    .toDouble()
                val duration = androidScope.eventBus.player.duration
                val adSkipOffset = ad.skipOffset()
                val holder = androidScope.adStateHolder
                val state = holder.state as AdPlaybackState?
                if (state != null) {
                    if (state.activeAd != null) {
                        // Any previous active ad is cleared before the new ad and its callback are
                        // installed.
                        holder.clearActiveAd()
                    }
                    val callback = AdStateCallback(holder, 1)
                    val player = holder.player as AdPlayerWrapper
                    // The callback is added to the player's callback set and is also stored with
                    // the ad in the new state.
                    player.callbacks = SetUtils.withElement(player.callbacks as Set<*>, callback)
                    holder.state = AdPlaybackState.withActiveAd(state, ActiveAd(ad, callback))
                    val breakInfo = state.breakInfo
                    val entry = ListUtils.elementOrNull(breakInfo.sources) as AdSourceEntry?
                    val type: AdSourceType? = if (entry != null) AdSourceTypeMapper.toAdSourceType(entry) else null
                    val clickThroughUrl = ad.clickThroughUrl()
                    // With no skip offset, the player duration is used instead: a duration of 30.0
                    // and no offset gives a skipOffset of 30.0.
                    val skipOffset = adSkipOffset ?: duration
                    val indexOf = state.adBreak.ads().indexOf(ad)
                    val adStarted = AdStartedEvent(
                        type, clickThroughUrl, indexOf, duration, doubleValue,
                        breakInfo.position, skipOffset, ad,
                    )
                    (holder.emitter as EventEmitter2).emit(adStarted)
                }
            }
        }
    }
}
