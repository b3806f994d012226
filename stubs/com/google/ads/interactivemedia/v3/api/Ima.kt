/*
 * Stand-in for the Google IMA SDK (not served): the factory, the ads request (an ad tag URL), the
 * rendering settings (which UI elements show, mime types, UI off, video timeout), and the ad events and errors that the Brightcove IMA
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

    var mimeTypes: List<String> = emptyList()
    var disableUi = false
    var loadVideoTimeout = 0

    fun setMimeTypes(types: List<String>) {
        mimeTypes = types
    }

    fun setDisableUi(disable: Boolean) {
        disableUi = disable
    }

    fun setLoadVideoTimeout(timeoutMs: Int) {
        loadVideoTimeout = timeoutMs
    }
}

class AdPodInfo(val totalAds: Int, val adPosition: Int)

class Ad(val adId: String, val duration: Double, val adPodInfo: AdPodInfo)

class AdEvent(val type: String, val ad: Ad) {
    fun interface AdEventListener {
        fun onAdEvent(adEvent: AdEvent)
    }
}

class AdError(message: String, val errorCodeNumber: Int = AdErrorCode.UNKNOWN_ERROR.errorNumber) : Exception(message) {
    enum class AdErrorCode(val errorNumber: Int) { VAST_LOAD_TIMEOUT(301), UNKNOWN_ERROR(900) }
}

class ImaSdkFactory private constructor() {
    fun createAdsRenderingSettings(): AdsRenderingSettings = AdsRenderingSettings()

    fun createAdsRequest(): AdsRequest = AdsRequest()

    fun createImaSdkSettings(): ImaSdkSettings = ImaSdkSettings()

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
