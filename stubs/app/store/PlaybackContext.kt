// Stand-in for the Bitmovin player SDK's playback store under the app.store name: the playback status and playhead, the
// player's ad state, the actions dispatched to it (the loading flag) and the loading signals on the emitter.
package app.store

import app.track.TrackInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KClass
import state.StoreValue

class PlaybackContext {
    class PlaybackState {
        val playbackStatus = StoreValue<Any?>(null)
        val playheadTime = StoreValue<Any>(0.0)
    }

    class PlayerState {
        val adState = StoreValue(AdState.None)
    }

    enum class AdState { None, Loading, Playing }

    private val state = PlaybackState()
    private val playerState = PlayerState()
    val actions = mutableListOf<Any>()
    var loading = false

    fun getPlaybackState(): PlaybackState = state

    fun getPlayerState(): PlayerState = playerState

    fun dispatch(action: Any) {
        actions += action
        if (action is PlaybackLoading) loading = action.loading
    }
}

class PlaybackLoading(val loading: Boolean)

/** Loading started and ended, as events on the emitter. */
class LoadingStarted(val blocking: Boolean)
class LoadingEnded

fun signalLoadingStarted(store: PlaybackContext, eventEmitter: event.EventEmitter, blocking: Boolean) =
    eventEmitter.emit(LoadingStarted(blocking))

fun signalLoadingEnded(store: PlaybackContext, eventEmitter: event.EventEmitter) = eventEmitter.emit(LoadingEnded())
/** Keeps the components registered per source and hands them back by type. */
class SourceRegistry {
    private val components = mutableMapOf<Pair<KClass<*>, String>, Any>()

    fun register(type: KClass<*>, sourceId: String, component: Any) {
        components[type to sourceId] = component
    }

    fun resolve(type: KClass<*>, sourceId: String): Any? = components[type to sourceId]
}
class TrackSelectorState(val tracksByPeriod: MutableStateFlow<Map<Any, List<TrackInfo>>> = MutableStateFlow(emptyMap()))
class TrackSelector(val state: TrackSelectorState = TrackSelectorState())
