// Stand-in for the Bitmovin player SDK's player and source stores: state slices held as flows, actions reduced in place.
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

class PlayerStore {
    private val state = PlayerStateSlices()

    /** Drops the state kept for a source: the stand-in keeps none per source. */
    fun removeAll(@Suppress("UNUSED_PARAMETER") owner: kotlin.reflect.KClass<*>, @Suppress("UNUSED_PARAMETER") sourceId: String) {}

    fun getState(): PlayerStateSlices = state

    fun dispatch(action: Any) {
        when (action) {
            LocalMute -> state.localVolume.flow.value = state.localVolume.flow.value.copy(isMuted = true)
            LocalUnmute -> state.localVolume.flow.value = state.localVolume.flow.value.copy(isMuted = false)
            RemoteMute -> state.remoteVolume.flow.value = state.remoteVolume.flow.value.copy(isMuted = true)
            RemoteUnmute -> state.remoteVolume.flow.value = state.remoteVolume.flow.value.copy(isMuted = false)
            PlayerDestroyed -> state.destroyed.flow.value = true
            is SetInBackground -> state.inBackground.flow.value = action.inBackground
            is SetLocalVolume -> state.localVolume.flow.value = state.localVolume.flow.value.copy(volume = action.volume)
            is SetRemoteVolume -> state.remoteVolume.flow.value = state.remoteVolume.flow.value.copy(volume = action.volume)
        }
    }
}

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

/** The SDK's playback status (six, as its compiled switch table numbers them), also under the names PlayerState and M9.a_2. */
enum class PlaybackState { Initial, Play, Playing, Paused, Finished, Stalled }

typealias PlayerState = PlaybackState
