// Stand-in for Google IMA's ads loading: the loader (its listeners, its requests answered, released once), the loaded event with its ads manager,
// the error event, the display container with its companion slots, and the SDK settings. No ad server is reached.
package com.google.ads.interactivemedia.v3.api

import android.view.ViewGroup

class AdErrorEvent(val error: AdError, val userRequestContext: Any? = null) {
    fun interface AdErrorListener {
        fun onAdError(adErrorEvent: AdErrorEvent)
    }
}

class AdsManager(val isVastMultiAdsManager: Boolean = true, val adCuePoints: List<Float>? = emptyList()) {
    var started = false
    var paused = false
    var destroyed = false
    var skipped = 0
    var discardedBreaks = 0

    /**
     * Starting only sets a flag: no ad plays and no event or error ever reaches the listeners kept
     * below, unlike IMA's manager, which reports its ads' events to them.
     */
    fun start() {
        started = true
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    fun skip() {
        skipped++
    }

    fun destroy() {
        destroyed = true
    }

    fun discardAdBreak() {
        discardedBreaks++
    }

    var renderingSettings: AdsRenderingSettings? = null

    fun init(settings: AdsRenderingSettings) {
        renderingSettings = settings
    }

    val adEventListeners = mutableListOf<AdEvent.AdEventListener>()
    val adErrorListeners = mutableListOf<AdErrorEvent.AdErrorListener>()

    fun addAdEventListener(listener: AdEvent.AdEventListener) {
        adEventListeners += listener
    }

    fun removeAdEventListener(listener: AdEvent.AdEventListener) {
        adEventListeners -= listener
    }

    fun addAdErrorListener(listener: AdErrorEvent.AdErrorListener) {
        adErrorListeners += listener
    }

    fun removeAdErrorListener(listener: AdErrorEvent.AdErrorListener) {
        adErrorListeners -= listener
    }
}

class AdsManagerLoadedEvent(val adsManager: AdsManager, val userRequestContext: Any? = null)

class CompanionAdSlot {
    var slotContainer: ViewGroup? = null
    var width = 0
    var height = 0

    fun setContainer(container: ViewGroup?) {
        slotContainer = container
    }

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }
}

class AdDisplayContainer(val container: ViewGroup?, val player: Any) {
    var companionSlots: Collection<CompanionAdSlot> = emptyList()
        private set

    fun setCompanionSlots(slots: Collection<CompanionAdSlot>) {
        companionSlots = slots
    }
}

class ImaSdkSettings {
    var playerType: String? = null
        private set
    var playerVersion: String? = null
        private set
    var autoPlayAdBreaks = true
        private set
    var debugMode = false
        private set

    fun setPlayerType(type: String) {
        playerType = type
    }

    fun setPlayerVersion(version: String) {
        playerVersion = version
    }

    fun setAutoPlayAdBreaks(autoPlay: Boolean) {
        autoPlayAdBreaks = autoPlay
    }

    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }
}

class AdsLoader(val container: AdDisplayContainer) {
    fun interface AdsLoadedListener {
        fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent)
    }

    val adErrorListeners = mutableListOf<AdErrorEvent.AdErrorListener>()
    val adsLoadedListeners = mutableListOf<AdsLoadedListener>()
    var released = false

    fun addAdErrorListener(listener: AdErrorEvent.AdErrorListener) {
        adErrorListeners += listener
    }

    fun removeAdErrorListener(listener: AdErrorEvent.AdErrorListener) {
        adErrorListeners -= listener
    }

    fun addAdsLoadedListener(listener: AdsLoadedListener) {
        adsLoadedListeners += listener
    }

    fun removeAdsLoadedListener(listener: AdsLoadedListener) {
        adsLoadedListeners -= listener
    }

    fun release() {
        released = true
    }

    /**
     * No ad server is reached: a request with an ad tag URL or an ads response answers with a loaded ads manager, one
     * without either with an error, each carrying the request's user context.
     */
    fun requestAds(request: AdsRequest) {
        // The listeners are called before requestAds returns, whereas IMA answers later, once the
        // ad response has been loaded.
        if (request.adTagUrl.isNullOrEmpty() && request.adsResponse == null) {
            val event = AdErrorEvent(AdError("No ad tag URL or ads response"), request.userRequestContext)
            adErrorListeners.toList().forEach { it.onAdError(event) }
        } else {
            val event = AdsManagerLoadedEvent(AdsManager(), request.userRequestContext)
            adsLoadedListeners.toList().forEach { it.onAdsManagerLoaded(event) }
        }
    }
}
