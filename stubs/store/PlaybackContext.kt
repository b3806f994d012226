// Stand-in for the Bitmovin player SDK's playback store: the playback state's current time, its playback state,
// scheduled playback and player state (set by its action), the player state (cast state, volume) that the syncs read,
// and its slices by type (the playlist slice).
package store

import kotlinx.coroutines.flow.collectLatest
import cast.CastConnectionState
import kotlinx.coroutines.flow.collectLatest
import playbackstate.PlayerState
import state.StoreValue
import state.VolumeState

class PlaybackState {
    val currentTime = StoreValue<Any>(0.0)
    val time get() = currentTime
    val playback = StoreValue(PlayerState.Idle)
    val scheduled = StoreValue<Any?>(null)
    val playerState = StoreValue(state.PlayerState.Initial)
}

class PlayerStateSlices {
    val castState = StoreValue(CastConnectionState.Disconnected)
    val volume = StoreValue(VolumeState())
}

class PlaybackContext {
    val playbackState = PlaybackState()
    private val playerState = PlayerStateSlices()

    fun playerState(): PlayerStateSlices = playerState

    private val slices = HashMap<kotlin.reflect.KClass<*>, Any?>()

    /** Sets the store's slice of this type (DefaultPlayer clears the sink on dispose). */
    fun put(type: kotlin.reflect.KClass<*>, value: Any?) {
        slices[type] = value
    }

    fun dispatch(action: Any) {
        if (action is SetPlaybackStateAction) playbackState.playerState.flow.value = action.state
    }
}

/** The store under the name VolumeSync takes it by. */
typealias SourceRegistry = PlaybackContext

/** The owner class of a source's track state (its live window). */
class TrackSelector

/** The player's store as the IMA loader holds it. */
class Store

/** The store's playlist slice (ComponentFactory kind 1 builds it), which a disposed session clears. */
typealias Sink = app.state.Sink

class SetPlaybackStateAction(val state: state.PlayerState)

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

class SourceStore

/** The context store that app/collect/DependencyFactory.kt kind 3 builds. */
class ContextStore(val context: android.content.Context, val eventEmitter: event.EventEmitter)
