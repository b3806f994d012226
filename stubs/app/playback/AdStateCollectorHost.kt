/*
 * Stand-in for the Bitmovin player SDK's ad-state host: the playback session (whose state holds the
 * player mode), whether an ad break is active, and refresh, which publishes that flag.
 */
package app.playback

import app.modes.PlayerMode
import kotlinx.coroutines.flow.MutableStateFlow

class AdStateCollectorHost(val session: Session) {
    class State(val mode: MutableStateFlow<PlayerMode> = MutableStateFlow(PlayerMode.NORMAL))

    class Session(private val state: State = State()) {
        fun state() = state
    }

    var isActive = false

    val adActive = MutableStateFlow(false)

    fun refresh() {
        adActive.value = isActive
    }
}
