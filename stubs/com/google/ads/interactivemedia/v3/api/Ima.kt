/*
 * Stand-in for the Google IMA SDK (not served): the factory, the ads request (an ad tag URL), the
 * rendering settings (which UI elements show, mime types, UI off, video timeout), and the ad events and errors that the Brightcove IMA
 * plugin stand-in and the Bitmovin IMA module read (the ad's VAST data, the event's type and data).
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
        private set
    var disableUi = false
        private set
    var loadVideoTimeout = 0
        private set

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

class UniversalAdId(val adIdRegistry: String, val adIdValue: String)

class Ad(
    val adId: String,
    val duration: Double,
    val adPodInfo: AdPodInfo,
    val isLinear: Boolean = true,
    val skipTimeOffset: Double = -1.0,
    val isUiDisabled: Boolean = true,
    val uiElements: Set<UiElement> = emptySet(),
    val title: String? = null,
    val description: String? = null,
    val adSystem: String? = null,
    val contentType: String? = null,
    val vastMediaWidth: Int = 0,
    val vastMediaHeight: Int = 0,
    val vastMediaBitrate: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val adWrapperIds: Array<String> = emptyArray(),
    val adWrapperSystems: Array<String> = emptyArray(),
    val adWrapperCreativeIds: Array<String> = emptyArray(),
    val advertiserName: String? = null,
    val creativeId: String? = null,
    val creativeAdId: String? = null,
    val universalAdIds: Array<UniversalAdId> = emptyArray(),
    val surveyUrl: String? = null,
    val dealId: String? = null,
    val traffickingParameters: String? = null,
)

/**
 * Every event here must carry an Ad, while IMA's getAd gives null for events tied to no single ad,
 * such as ALL_ADS_COMPLETED.
 */
class AdEvent(val type: AdEventType, val ad: Ad, val adData: Map<String, String> = emptyMap()) {
    enum class AdEventType {
        STARTED, COMPLETED, SKIPPED, CLICKED, TAPPED, ICON_TAPPED, PAUSED, RESUMED, ALL_ADS_COMPLETED, FIRST_QUARTILE,
        MIDPOINT, THIRD_QUARTILE, LOG, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, AD_BREAK_FETCH_ERROR,
    }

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

    /**
     * The context and settings are ignored and the loader keeps only the container, whereas IMA's
     * loader takes up the given settings, which its getSettings returns.
     */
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
