/*
 * Stand-in for the Bitmovin player SDK's player-view controller (app/ui/grid/CallbackDispatcher
 * ids 24-28): keeps the states, view events and items it is given; a reset clears the items.
 */
package playerview

import android.os.Handler
import android.os.Looper
import player.PlaybackState
import player.ViewEvent

class PlayerViewController {
    val mainHandler = Handler(Looper.getMainLooper())
    var surfaceListener: Any? = null
    val states = mutableListOf<PlaybackState>()
    val viewEvents = mutableListOf<ViewEvent>()
    var items: List<Any?> = emptyList()
        private set

    fun onPlaybackState(state: PlaybackState) {
        states += state
    }

    fun onViewEvent(event: ViewEvent) {
        viewEvents += event
    }

    fun reset() {
        items = emptyList()
    }

    fun load(items: List<Any?>) {
        this.items = items
    }
}

class PlayerViewCallback(val controller: PlayerViewController, val kind: Int)
