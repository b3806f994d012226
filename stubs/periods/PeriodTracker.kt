/* Stand-in for the Bitmovin player SDK's DASH period tracker (the player, the source, the current period). */
package periods

import androidx.media3.common.Player
import events.EventBus
import mediaperiod.MediaPeriodRef

class CurrentPeriod(val ref: MediaPeriodRef, val id: String?)

class PeriodTracker(val exoPlayer: Player, val sourceId: String, val eventBus: EventBus) {
    var currentPeriod: CurrentPeriod? = null
}
