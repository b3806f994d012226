/*
 * Holds cast statistics for a video view; its init registers listeners so setVideo events refresh
 * delivery type and subtitle events update the language.
 */
package app.player4

import analytics.CastSession
import analytics.CastStats
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.view.BaseVideoView

class CastPlayerController(val videoView: BaseVideoView, eventEmitter: EventEmitter) {
    var session: CastSession? = null
    val stats = CastStats()
    /** The video analytics options of the playing video, and its plugin (PlayerActivity.updateNpawParams). */
    val options = videoanalytics.VideoAnalyticsOptions()
    var plugin: videoanalytics.VideoAnalyticsPlugin? = null
    init {
        eventEmitter.on("setVideo", PlayerEventListener(this, 0))
        eventEmitter.on("currentSubtitleLanguage", PlayerEventListener(this, 1))
    }

    fun getDeliveryType(): String {
        val currentVideo = videoView.currentVideo ?: return "unknown"
        // Uses the first source-collection key; no video or no keys gives "unknown".
        return (currentVideo.sourceCollections.keys.firstOrNull() as DeliveryType?)?.name ?: "unknown"
    }
}
