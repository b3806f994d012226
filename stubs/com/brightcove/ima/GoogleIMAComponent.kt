/*
 * Stand-in for the Brightcove player SDK's IMA plugin: when a video is set it asks the app for its
 * ads requests ("adsRequestForVideo"); once the app responds with one, the first "play" plays one
 * ad break from that tag before the content (the ad server is not reached: one ad of the break's
 * length), reporting "adBreakStarted", "adStarted", "adProgress", "adCompleted" and
 * "adBreakCompleted" on the video view's emitter, unless the view's ads are disabled.
 */
package com.brightcove.ima

import android.view.ViewGroup
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.view.BaseVideoView
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.impl.ImaSdkSettingsImpl

class DefaultAdDisplayContainerFactory(val container: ViewGroup)

/** The ad player of the plugin: pausing and resuming the playing ad. */
class VideoAdPlayer(private val component: BaseIMAComponent) {
    fun pauseAd() {
        if (component.isPlayingAd()) component.eventEmitter.emit("adPaused")
    }

    fun resumeAd() {
        if (component.isPlayingAd()) component.eventEmitter.emit("adResumed")
    }
}

open class BaseIMAComponent(val videoView: BaseVideoView, val eventEmitter: EventEmitter) {
    private var playingAd = false
    var adsRequests: List<AdsRequest> = emptyList()
        private set
    private var breakPlayed = false
    val videoAdPlayer = VideoAdPlayer(this)

    init {
        eventEmitter.on("didSetVideo") {
            breakPlayed = false
            adsRequests = emptyList()
            eventEmitter.request("adsRequestForVideo", HashMap()) { response ->
                @Suppress("UNCHECKED_CAST")
                adsRequests = (response.properties["adsRequests"] as? List<AdsRequest>).orEmpty()
            }
        }
        eventEmitter.on("play") { playBreak() }
    }

    fun isPlayingAd(): Boolean = playingAd

    private fun playBreak() {
        val request = adsRequests.firstOrNull { it.adTagUrl != null } ?: return
        if (breakPlayed || videoView.playbackController.isAdsDisabled) return
        breakPlayed = true
        playingAd = true
        val ad = AdEvent(AdEvent.AdEventType.STARTED, Ad(request.adTagUrl!!, AD_SECONDS, AdPodInfo(1, 1)))
        eventEmitter.emit("adBreakStarted")
        eventEmitter.emit("adStarted", mapOf("adEvent" to ad))
        eventEmitter.emit("adProgress", mapOf("playheadPositionLong" to (AD_SECONDS * 1000).toLong(), "durationLong" to (AD_SECONDS * 1000).toLong()))
        playingAd = false
        eventEmitter.emit("adCompleted", mapOf("adEvent" to ad))
        eventEmitter.emit("adBreakCompleted")
    }

    private companion object {
        const val AD_SECONDS = 15.0
    }
}

class GoogleIMAComponent private constructor(videoView: BaseVideoView, eventEmitter: EventEmitter) :
    BaseIMAComponent(videoView, eventEmitter) {
    var useAdRules = false
    var loadVideoTimeout = 0
    var adsRenderingSettings: AdsRenderingSettings? = null
    var imaSdkSettings: ImaSdkSettingsImpl? = null

    class Builder(private val videoView: BaseVideoView, private val eventEmitter: EventEmitter) {
        private var useAdRules = false
        private var timeout = 0
        private var renderingSettings: AdsRenderingSettings? = null
        private var sdkSettings: ImaSdkSettingsImpl? = null

        fun setUseAdRules(use: Boolean) = apply { useAdRules = use }

        fun setLoadVideoTimeout(millis: Int) = apply { timeout = millis }

        fun setAdDisplayContainerFactory(factory: DefaultAdDisplayContainerFactory) = this

        fun setAdsRenderingSettings(settings: AdsRenderingSettings) = apply { renderingSettings = settings }

        fun setImaSdkSettings(settings: ImaSdkSettingsImpl) = apply { sdkSettings = settings }

        fun build(): GoogleIMAComponent = GoogleIMAComponent(videoView, eventEmitter).also {
            it.useAdRules = useAdRules
            it.loadVideoTimeout = timeout
            it.adsRenderingSettings = renderingSettings
            it.imaSdkSettings = sdkSettings
        }
    }
}
