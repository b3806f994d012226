// Stand-in for the Bitmovin player SDK's source and playback session internals, as its PlayerImpl reads them: a source keeps
// its selections, a session hands out its playback and the active source; nothing is decoded.
package source

import androidx.media3.exoplayer.dash.manifest.BaseUrl
import casting.CastApi
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.google.android.gms.cast.framework.CastContext
import emitter.PlayerEventEmitter
import event.PlayerWarningEvent
import exoplayer.InternalExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import media.Resolution
import playlist.PlaylistOptions
import preview.Thumbnail
import sourceapi.PlayerSource
import state.SourceStore
import vr.VrApi
import warning.WarningCode

class ConfigService(var playerConfig: PlayerConfig = PlayerConfig()) {
    var playlistOptions: PlaylistOptions? = null
    var playlistConfig = playlist.PlaylistConfig(emptyList())
    val settings = ServiceSettings()
}

/** The service's settings as the graphs read them: the targets to poll. */
class ServiceSettings(val pollingSettings: PollingSettings = PollingSettings())
class PollingSettings(val targets: List<Any>? = null)

open class LocalVolumeProcessingService {
    open fun dispose() {}
}

class AudioQualityService(val store: SourceStore, val sourceId: String)

class ResolutionState {
    val requestedResolution = MutableStateFlow<Any?>(Resolution(0, 0))
}

fun interface BaseUrlSelector {
    fun selectBaseUrl(baseUrls: List<BaseUrl>): String
}

class ThumbnailTrack(private val thumbnails: List<Thumbnail>) {
    fun getThumbnails(): List<Thumbnail> = thumbnails
}

class ThumbnailTrackState(val thumbnailTrack: ThumbnailTrack? = null)

class ThumbnailService(val sourceId: String, val player: InternalExoPlayer, val errorReporter: DefaultSource) {
    val resolutionState = ResolutionState()
    val useExternalThumbnails: Boolean = true
    val baseUrlSelector = BaseUrlSelector { it.firstOrNull()?.url.orEmpty() }
    val thumbnailTrackState = ThumbnailTrackState()
}

class LoadedState(val store: SourceStore, val audioQualityService: AudioQualityService?, val thumbnailService: ThumbnailService?)

open class DefaultSource(val id: String, val eventEmitter: PlayerEventEmitter = PlayerEventEmitter()) : PlayerSource {
    var loadedState: LoadedState? = null
    var subtitles: List<SubtitleTrack> = emptyList()
    var audios: List<AudioTrack> = emptyList()
    var knownDuration: Double? = null
    var live: Boolean = false

    fun getDuration(): Double? = knownDuration
    fun isLive(): Boolean = live
    fun isCasting(): Boolean = false
    fun getAvailableSubtitles(): List<SubtitleTrack> = subtitles
    fun getAvailableAudio(): List<AudioTrack> = audios
    fun setSubtitle(trackId: String?) {
        loadedState?.store?.getState()?.subtitleTrack?.flow?.value = subtitles.firstOrNull { it.id == trackId }
    }
    fun setAudio(trackId: String) {
        val selected = loadedState?.store?.getState()?.selectedAudio?.flow ?: return
        selected.value = state.SelectedAudio(audios.firstOrNull { it.id == trackId }, selected.value?.quality)
    }
    fun setVideoQuality(qualityId: String) {
        loadedState?.store?.getState()?.videoQuality?.flow?.value = video.VideoQuality(qualityId)
    }
    fun emitWarning(message: String) = eventEmitter.emit(PlayerWarningEvent(WarningCode.FeatureContextuallyUnsupported, message))
    fun warnNotLoaded(methodName: String) = emitWarning("The source is not loaded, therefore $methodName has no effect.")
}

/** The active source of a session. */
class SourceProvider(private val active: PlayerSource?) {
    fun getActiveSource(): PlayerSource? = active
}

open class Playback {
    var playing = false
    var position = 0.0
    fun isPlaying(): Boolean = playing
    fun isPaused(): Boolean = !playing
    fun seek(time: Double) {
        position = time
    }
}

/** The session's playback as ads see it: while no ad plays, the content's. */
open class AdAwarePlayback(private val playback: Playback, private val source: DefaultSource?) {
    var speed = 1.0f
    fun isAd(): Boolean = false
    fun getPlaybackVideoQuality(): video.VideoQuality? = null
    fun getPlaybackAudioQuality(): audio.AudioQuality? = null
    fun isStalled(): Boolean = false
    fun getAdDuration(): Double? = null
    fun getCurrentTime(): Double = playback.position
    fun getDroppedVideoFrames(): Int = 0
    fun isLive(): Boolean = source?.isLive() ?: false
    fun timeShift(offset: Double) {}
    fun getTimeShift(): Double = 0.0
    fun getPlaybackSpeed(): Float = speed
    fun getMaxTimeShift(): Double = 0.0
    fun skipAd() {}
}

class TrackSelector {
    private var parameters = S2.l_2(null)
    fun j(): S2.l_2 = parameters
    fun q(parameters: S2.l_2) {
        this.parameters = parameters
    }
}

class PlaybackComponents(val trackSelector: TrackSelector, val player: InternalExoPlayer)

class RemotePlayback {
    var speed = 1.0f
    fun setPlaybackSpeed(speed: Float) {
        this.speed = speed
    }
}

class CastBridge(val eventEmitter: PlayerEventEmitter, val castContext: CastContext?, val remotePlayback: RemotePlayback?)

open class PlaybackSession(
    val sourceProvider: SourceProvider,
    val playbackComponents: PlaybackComponents,
    val bufferApi: buffer.BufferApi? = null,
    val castApi: CastApi? = null,
    val castBridge: CastBridge? = null,
    val vrService: VrApi? = null,
) {
    private val playback = Playback()
    private val adAware = AdAwarePlayback(playback, sourceProvider.getActiveSource() as? DefaultSource)
    fun playback(): Playback = playback
    fun adAwarePlayback(): AdAwarePlayback = adAware
    fun play() {
        playback.playing = true
    }
    fun pause() {
        playback.playing = false
    }
    open fun dispose() {}
}

/**
 * The SDK's compiled one-argument function references of VrController (kinds 9 and 10, onPlaylistTransition): equal when
 * they name the same receiver and method, so that the one made for off removes the one made for on. VrController holds
 * no onPlaylistTransition, so a call does nothing.
 */
@Suppress("UNUSED_PARAMETER")
class ActionFunction(
    arity: Int, val receiver: Any?, owner: Class<*>, val name: String, signature: String, flags: Int, val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {}

    override fun equals(other: Any?): Boolean = other is ActionFunction && other.receiver === receiver && other.name == name

    override fun hashCode(): Int = System.identityHashCode(receiver) * 31 + name.hashCode()
}

/** The playlist config a playlist component is created for (AppComponent2's delegate; ServiceFactory kind 2 reads it as playlist.PlaylistConfig, not yet joined). */
class ContextSource
