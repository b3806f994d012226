// Stand-in for Google IMA's ads loading: the loader (its listeners, released once), the loaded event with its ads manager,
// the error event, the display container with its companion slots, and the SDK settings. No ad server is reached.
package com.google.ads.interactivemedia.v3.api

import android.view.ViewGroup

class AdErrorEvent(val error: AdError) {
    fun interface AdErrorListener {
        fun onAdError(adErrorEvent: AdErrorEvent)
    }
}

class AdsManager {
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

class AdsManagerLoadedEvent(val adsManager: AdsManager)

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

class ImaSdkSettings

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
}
