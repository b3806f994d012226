/*
 * Stand-in for the Google IMA SDK (not served): the factory, the ads request (an ad tag URL), the
 * rendering settings (which UI elements show), and the ad events and errors that the Brightcove IMA
 * plugin stand-in reports.
 */
package com.google.ads.interactivemedia.v3.api

enum class UiElement { AD_ATTRIBUTION, COUNTDOWN }

class AdsRenderingSettings {
    var uiElements: Set<UiElement> = emptySet()
        private set

    fun setUiElements(elements: Set<UiElement>) {
        uiElements = elements
    }
}

class AdsRequest {
    var adTagUrl: String? = null
        private set

    fun setAdTagUrl(url: String) {
        adTagUrl = url
    }
}

class AdPodInfo(val totalAds: Int, val adPosition: Int)

class Ad(val adId: String, val duration: Double, val adPodInfo: AdPodInfo)

class AdEvent(val type: String, val ad: Ad) {
    fun interface AdEventListener {
        fun onAdEvent(adEvent: AdEvent)
    }
}

class AdError(message: String) : Exception(message)

class ImaSdkFactory private constructor() {
    fun createAdsRenderingSettings(): AdsRenderingSettings = AdsRenderingSettings()

    fun createAdsRequest(): AdsRequest = AdsRequest()

    fun createCompanionAdSlot(): CompanionAdSlot = CompanionAdSlot()

    fun createAdsLoader(context: android.content.Context, settings: ImaSdkSettings, container: AdDisplayContainer): AdsLoader =
        AdsLoader(container)

    companion object {
        private val instance = ImaSdkFactory()

        @JvmStatic
        fun getInstance(): ImaSdkFactory = instance

        @JvmStatic
        fun createAdDisplayContainer(container: android.view.ViewGroup, player: Any): AdDisplayContainer = AdDisplayContainer(container, player)

        @JvmStatic
        fun createAudioAdDisplayContainer(context: android.content.Context, player: Any): AdDisplayContainer = AdDisplayContainer(null, player)
    }
}
