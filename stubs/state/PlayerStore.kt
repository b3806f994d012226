// Stand-in for the Bitmovin player SDK's player and source stores: state slices held as flows, actions reduced in place. The store under its state name.
package state

import audio.AudioQuality
import cast.CastConnectionState
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.coroutines.flow.MutableStateFlow

/** One slice of a store's state. */
class StoreValue<T>(initial: T) {
    val flow = MutableStateFlow(initial)
}

data class VolumeState(val volume: Int = 100, val isMuted: Boolean = false) {
    val muted: Boolean get() = isMuted
}

class PlayerStateSlices {
    val castConnectionState = StoreValue(CastConnectionState.Disconnected)
    val localVolume = StoreValue(VolumeState())
    val remoteVolume = StoreValue(VolumeState())
    val inBackground = StoreValue(false)
    val destroyed = StoreValue(false)
}

object LocalMute
object LocalUnmute
object RemoteMute
object RemoteUnmute
object PlayerDestroyed
data class SetInBackground(val inBackground: Boolean)
data class SetLocalVolume(val volume: Int)
data class SetRemoteVolume(val volume: Int)
data class SelectAudioQuality(val sourceId: String, val quality: AudioQuality)

enum class LoadingState { Unloaded, Loading, Loaded }

/** The player's store, whose class stands in package store (as PlaybackContext, the name the graphs' Java files import). */
typealias PlayerStore = store.PlaybackContext

/** An audio entry of a source: its track and quality. */
class SelectedAudio(val track: AudioTrack?, val quality: AudioQuality?)

class SourceState {
    val subtitleTrack = StoreValue<Any?>(null)
    val remoteSubtitleTrack = StoreValue<Any?>(null)
    val remoteAudioTrack = StoreValue<Any?>(null)
    val videoQuality = StoreValue<Any?>(null)
    val selectedAudio = StoreValue<SelectedAudio?>(null)
    val audioQualities = StoreValue<List<AudioQuality>?>(null)
}

fun selectedAudioOf(state: SourceState): SelectedAudio? = state.selectedAudio.flow.value

fun availableAudioQualitiesOf(state: SourceState): List<AudioQuality>? = state.audioQualities.flow.value

class SourceStore {
    private val state = SourceState()
    val dispatcher = this

    fun getState(): SourceState = state

    fun dispatch(action: Any) {
        if (action is SelectAudioQuality) {
            val selected = state.selectedAudio.flow.value
            state.selectedAudio.flow.value = SelectedAudio(selected?.track, action.quality)
        }
    }
}

/** The player's store under the name the IMA controller's holder imports. */
typealias PlaybackContext = store.PlaybackContext

/** The SDK's playback status (six, as its compiled switch table numbers them), also under the names PlayerState and M9.a_2. */
enum class PlaybackState { Initial, Play, Playing, Paused, Finished, Stalled }

typealias PlayerState = PlaybackState
