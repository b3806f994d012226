/*
 * Copies player event data into cast statistics: kind 0 refreshes the delivery type, and any other
 * kind stores a non-null currentSubtitleLanguage property. Each update goes to the current
 * session's stats when a session exists and always to the controller's own stats.
 */
package app.player4

import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener

class PlayerEventListener(val controller: CastPlayerController, val kind: Int) : EventListener {
    override fun processEvent(event: Event) {
        if (kind == 0) {
            val stats = controller.session?.stats
            if (stats != null) {
                stats.deliveryType = controller.getDeliveryType()
            }
            controller.stats.deliveryType = controller.getDeliveryType()
        } else {
            val language = event.properties["currentSubtitleLanguage"] as? String
            if (language != null) {
                val stats = controller.session?.stats
                if (stats != null) {
                    stats.subtitleLanguage = language
                }
                controller.stats.subtitleLanguage = language
            }
        }
    }
}
