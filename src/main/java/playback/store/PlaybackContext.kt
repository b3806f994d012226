/*
 * The player's state store: the playback position and the playhead (seconds), the playlist's
 * source ids, the active source's id and the playhead mode as flows; per source, its DVR window,
 * window duration, live window and selected subtitle track. dispatch applies a playhead-mode action (playerstore.Sink).
 */
package playback.store

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import playback.DvrWindow
import playerstore.Sink
import playheadmode.FollowingPlayer
import playheadmode.PlayheadMode

class PlaybackContext {
    class Value<T>(initial: T) {
        val flow = MutableStateFlow(initial)
    }

    class PlaybackSlice {
        val position = Value(0.0)
        val playhead = Value(0.0)
        val sourceIds = Value(emptyList<String>())
        val activeSourceId = Value<String?>(null)
        val activeSource get() = activeSourceId
        /** The playback state as the subtitle track syncer collects it: each value makes that source active. */
        val state get() = activeSourceId
        val playheadMode = Value<PlayheadMode>(FollowingPlayer)
    }

    class SourceState {
        val dvrWindow = Value<DvrWindow?>(null)
        val windowDuration = Value<Double?>(null)
        val liveWindow = Value<Any?>(null)
        /** The source's selected subtitle track (null: none), as app/playback/ads/SubtitleTrackCollector.kt reads it. */
        val subtitleTracks = Value<SubtitleTrack?>(null)
    }

    val playbackState = PlaybackSlice()
    private val sourceStates = HashMap<String?, SourceState>()

    /** One source's state, made when first asked for; the owner class only names the slice's owner. */
    fun getSourceState(owner: KClass<*>, sourceId: String?): SourceState = sourceStates.getOrPut(sourceId) { SourceState() }

    fun getState(owner: KClass<*>, sourceId: String?): SourceState = getSourceState(owner, sourceId)

    fun getSource(owner: KClass<*>, sourceId: String?): SourceState = getSourceState(owner, sourceId)

    fun dispatch(action: Any) {
        if (action is Sink) playbackState.playheadMode.flow.value = action.playheadMode
    }
}
