// Stand-in for the Bitmovin player SDK's playback store under the app.store name: the playback status.
package app.store

import app.track.TrackInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KClass
import state.StoreValue

class PlaybackContext {
    class PlaybackState {
        val playbackStatus = StoreValue<Any?>(null)
    }

    private val state = PlaybackState()

    fun getPlaybackState(): PlaybackState = state
}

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
