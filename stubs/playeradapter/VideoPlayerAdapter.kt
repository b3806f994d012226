/*
 * Stand-in for the NPAW (Youbora) Brightcove player and ads adapters, under the renamed package the
 * app uses: the player adapter hears every player event and tells its listeners (the plugin) the
 * event's type.
 */
package playeradapter

import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.view.BaseVideoView
import videoanalytics.VideoAnalyticsPlugin

fun interface AdapterListener {
    fun onPlayerEvent(type: String)
}

class VideoPlayerAdapter(val player: BaseVideoView?) {
    var lastBitrate: Long? = null
    var lastRendition: String? = null
    var lastThroughput: Long? = null
    var lastPlayhead: Double? = null
    var lastDuration: Double? = null
    var lastDroppedFrames: String? = null
    var allEventsToken: Int? = null
    var errorEventToken: Int? = null
    var plugin: VideoAnalyticsPlugin? = null
    val eventListeners = ArrayList<AdapterListener>()
}

class VideoAdsAdapter(val player: BaseVideoView?)

/** Kind 0 passes every player event on to the adapter's listeners; any other kind reports the error. */
class AdapterEventListener(private val adapter: VideoPlayerAdapter, private val kind: Int) : EventListener {
    override fun processEvent(event: Event) {
        val type = if (kind == 0) event.type else "error"
        for (listener in adapter.eventListeners.toList()) listener.onPlayerEvent(type)
    }
}
