// Stand-in for the Bitmovin player SDK's source and playback session internals, as its PlayerImpl reads them: a source keeps
// its selections; the session is app/collect/DefaultPlayer.kt, whose playback ads see here; nothing is decoded.
package source

import androidx.media3.exoplayer.dash.manifest.BaseUrl
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import emitter.PlayerEventEmitter
import event.PlayerWarningEvent
import exoplayer.InternalExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import media.Resolution
import preview.Thumbnail
import state.SourceStore
import warning.WarningCode

/** The SDK's config service is app/collect/PlayerSettings.kt (DependencyFactory kind 0 builds it); app/collect/CastNames.kt gives what the graphs read beyond it. */
typealias ConfigService = app.collect.PlayerSettings

/** The service's settings as the graphs read them: the targets to poll. */
class ServiceSettings(val pollingSettings: PollingSettings = PollingSettings())
class PollingSettings(val targets: List<Any>? = null)

/** The player's local volume processing: app/collect/VolumeSync.kt (ServiceFactory kind 0) is one. */
interface LocalVolumeProcessingService {
    fun dispose()
}

/** One that processes nothing. */
fun LocalVolumeProcessingService(): LocalVolumeProcessingService = object : LocalVolumeProcessingService {
    override fun dispose() {}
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

/** The SDK's internal source is app/collect/SourceController.kt; what PlayerImpl reads on it beyond that class (ads/bridge/PlaybackSessionNames.kt) is kept per source here. */
typealias DefaultSource = app.collect.SourceController

/** A source's selections as the player reads them: its loaded state and tracks, its duration, whether it is live. */
class SourceSelections {
    var loadedState: LoadedState? = null
    var subtitles: List<SubtitleTrack> = emptyList()
    var audios: List<AudioTrack> = emptyList()
    var knownDuration: Double? = null
    var live: Boolean = false
}

private val sourceSelections = java.util.WeakHashMap<DefaultSource, SourceSelections>()

val DefaultSource.selections: SourceSelections get() = synchronized(sourceSelections) { sourceSelections.getOrPut(this) { SourceSelections() } }

/** The session's playback as ads see it: while no ad plays (none is scheduled here), the active backend's. */
open class AdAwarePlayback(private val playback: ads.bridge.PlayerBackend) {
    fun isAd(): Boolean = false
    fun getPlaybackVideoQuality(): video.VideoQuality? = null
    fun getPlaybackAudioQuality(): audio.AudioQuality? = null
    fun isStalled(): Boolean = false
    fun getAdDuration(): Double? = null
    fun getCurrentTime(): Double = 0.0
    fun getDroppedVideoFrames(): Int = playback.getDroppedVideoFrames()
    fun isLive(): Boolean = playback.isLive()
    fun timeShift(offset: Double) = playback.timeShift(offset)
    fun getTimeShift(): Double = 0.0
    fun getPlaybackSpeed(): Float = playback.getPlaybackSpeed()
    fun getMaxTimeShift(): Double = 0.0
    fun skipAd() {}
}

/** The session's local parts as PlayerImpl reads them: the track selector and the local player. */
class PlaybackComponents(val trackSelector: app.trackselection.PlayerTrackSelector, val player: app.collect.PlaybackController)

/** The SDK's playback session of a playlist is app/collect/DefaultPlayer.kt (the members PlayerImpl reads: ads/bridge/PlaybackSessionNames.kt). */
internal typealias PlaybackSession = app.collect.DefaultPlayer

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

/** The playlist config a playlist component is created for (AppComponent2's delegate; ServiceFactory kind 2 reads it as playlist.PlaylistConfig). */
class ContextSource(sources: List<DefaultSource> = emptyList()) : playlist.PlaylistConfig(sources)
