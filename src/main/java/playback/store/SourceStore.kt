/*
 * One source's state store: its playback state, unknown (null) until the source is loaded.
 */
package playback.store

import kotlinx.coroutines.flow.MutableStateFlow
import playback.PlaybackState

class SourceStore {
    class PlaybackSlice {
        val state = MutableStateFlow<PlaybackState?>(null)
    }

    class SourceState {
        val playback = PlaybackSlice()
    }

    private val sourceState = SourceState()

    fun getSourceState(): SourceState = sourceState
}
