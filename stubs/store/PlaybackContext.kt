// Stand-in for the Bitmovin player SDK's playback store: the playback state's current time.
package store

import kotlinx.coroutines.flow.collectLatest
import state.StoreValue

class PlaybackState {
    val currentTime = StoreValue<Any>(0.0)
}

class PlaybackContext {
    val playbackState = PlaybackState()
}

/** The player store under the name the source registry imports. */
typealias PlayerStore = state.PlayerStore

/** The owner class of the state kept per source id: its loading state. */
class PlayerStateOwner {
    val loadingState = app.state.StateSlice(state.LoadingState.Unloaded)
}

/** Runs the collector for each active source id of the playback state, dropping the run of the last. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
suspend fun observe(playbackState: I9.PlaybackStateView, collector: suspend (String) -> Unit) =
    playbackState.activeSourceId.state.collectLatest { collector(it) }

class SourceRemovedEvent(val sourceId: String)

class SourceUnloadedEvent(val sourceId: String, val loadingState: state.LoadingState)

class Session
