// Stand-in for the Bitmovin player SDK's playback store: the playback state's current time, its playback state,
// scheduled playback and player state (set by its action), the player state (cast state, volume) that the syncs read,
// and its slices by type (the playlist slice); the player store's state (volumes, background, destroyed) too.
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
    val activeSourceId = app.state.StateSlice("")
    val sourceIds = app.state.StateSlice(emptyList<String>())
}

class PlayerStateSlices {
    val castState = StoreValue(CastConnectionState.Disconnected)
    val volume = StoreValue(VolumeState())
}

/** The player's store, also state.PlayerStore and core.PipelineStage: the slices above, and the player state slices that ads/bridge/PlayerImpl dispatches to. */
class PlaybackContext() {
    /** As app/collect/DependencyFactory.kt kind 5 builds it (core.PipelineStage): over the core renderer and its config. */
    constructor(@Suppress("UNUSED_PARAMETER") renderer: core.Renderer, @Suppress("UNUSED_PARAMETER") config: core.RendererConfig) : this()

    /** A playlist's store as app/collect/DependencyFactory.kt kind 4 builds it (core.PipelineBuilder): over the player's store and the playlist slice. */
    constructor(@Suppress("UNUSED_PARAMETER") parent: PlaybackContext, sink: Sink) : this() {
        put(Sink::class, sink)
    }

    val playbackState = PlaybackState()
    private val playerSlices = state.PlayerStateSlices()

    /** Drops the state kept for a source: the stand-in keeps none per source. */
    fun removeAll(@Suppress("UNUSED_PARAMETER") owner: kotlin.reflect.KClass<*>, @Suppress("UNUSED_PARAMETER") sourceId: String) {}

    fun getState(): state.PlayerStateSlices = playerSlices

    private val playerState = PlayerStateSlices()

    fun playerState(): PlayerStateSlices = playerState

    private val slices = HashMap<kotlin.reflect.KClass<*>, Any?>()

    /** Sets the store's slice of this type (DefaultPlayer clears the sink on dispose). */
    fun put(type: kotlin.reflect.KClass<*>, value: Any?) {
        slices[type] = value
    }

    fun dispatch(action: Any) {
        when (action) {
            is SetPlaybackStateAction -> playbackState.playerState.flow.value = action.state
            state.LocalMute -> playerSlices.localVolume.flow.value = playerSlices.localVolume.flow.value.copy(isMuted = true)
            state.LocalUnmute -> playerSlices.localVolume.flow.value = playerSlices.localVolume.flow.value.copy(isMuted = false)
            state.RemoteMute -> playerSlices.remoteVolume.flow.value = playerSlices.remoteVolume.flow.value.copy(isMuted = true)
            state.RemoteUnmute -> playerSlices.remoteVolume.flow.value = playerSlices.remoteVolume.flow.value.copy(isMuted = false)
            state.PlayerDestroyed -> playerSlices.destroyed.flow.value = true
            is state.SetInBackground -> playerSlices.inBackground.flow.value = action.inBackground
            is state.SetLocalVolume -> playerSlices.localVolume.flow.value = playerSlices.localVolume.flow.value.copy(volume = action.volume)
            is state.SetRemoteVolume -> playerSlices.remoteVolume.flow.value = playerSlices.remoteVolume.flow.value.copy(volume = action.volume)
        }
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
typealias PlayerStore = PlaybackContext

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

/** The context store that app/collect/DependencyFactory.kt kind 3 builds: the VR orientation store. */
typealias ContextStore = orientation.ContextStore
