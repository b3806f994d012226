/*
 * The player's state store: the playback position and the playhead (seconds) and the playlist's
 * source ids as flows.
 */
package playback.store

import kotlinx.coroutines.flow.MutableStateFlow

class PlaybackContext {
    class Value<T>(initial: T) {
        val flow = MutableStateFlow(initial)
    }

    class PlaybackSlice {
        val position = Value(0.0)
        val playhead = Value(0.0)
        val sourceIds = Value(emptyList<String>())
    }

    val playbackState = PlaybackSlice()
}
