// Stand-in for the Bitmovin player SDK's player state store under the app.state name: the active source id and the ordered source ids.
package app.state

import kotlinx.coroutines.flow.MutableStateFlow

class StateSlice<T>(initial: T) {
    val state = MutableStateFlow(initial)
}

class PlaybackContext {
    class PlaybackState {
        val activeSourceId = StateSlice("")
        val sourceIds = StateSlice(emptyList<String>())
    }

    val playbackState = PlaybackState()
}
