/*
 * Stand-in for the Bitmovin player SDK's ad-state host: the playback session (whose state holds the
 * player mode), whether an ad break is active, and refresh, which publishes that flag; and the
 * per-source store (Session): its track manager, and the current player, the audio selection per
 * player and the selected subtitle track as flows.
 */
package app.playback

import app.modes.PlayerMode
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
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

class Session(val trackManager: subtitles.TrackManager, selected: SubtitleTrack) {
    class Slice<T>(initial: T) {
        val flow = MutableStateFlow(initial)
    }

    class State(selected: SubtitleTrack) {
        val player = Slice<Any?>(null)
        val options = Slice<Map<Any?, audio.AudioSelection?>>(emptyMap())
        val selected = Slice(selected)
    }

    private val state = State(selected)

    fun currentState() = state
}
