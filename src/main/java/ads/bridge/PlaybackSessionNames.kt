/*
 * app/collect/DefaultPlayer.kt as the playback session that PlayerImpl reads (source.PlaybackSession): its
 * playback is the active backend's, its components the local player's, its cast API the cast helper, its cast
 * bridge the cast player's remote player, and its VR service the DelegatingVrApi it builds. Its sources
 * (source.DefaultSource, app/collect/SourceController.kt) keep their selections per source.
 */
package ads.bridge

import app.collect.CastPlaybackAdapter
import app.collect.DefaultPlayer
import app.collect.SourceProvider
import source.AdAwarePlayback
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import event.PlayerWarningEvent
import exoplayer.wrapperState
import source.DefaultSource
import source.LoadedState
import source.PlaybackComponents
import source.selections
import warning.WarningCode
import states.PlayerStates
import store.PlaybackContext

/** The playback of a backend: playing as the session's store says, seeks sent to the backend. */
class SessionPlayback(private val store: PlaybackContext, private val backend: PlayerBackend) {
    fun isPlaying(): Boolean = PlayerStates.isPlaying(store.playbackState.playerState.flow.value)

    fun isPaused(): Boolean = !isPlaying()

    fun seek(time: Double) = backend.seek(time)
}

internal fun DefaultPlayer.playback(): SessionPlayback = SessionPlayback(store, activePlayer)

internal fun DefaultPlayer.adAwarePlayback(): AdAwarePlayback = AdAwarePlayback(activePlayer)

internal val DefaultPlayer.playbackComponents: PlaybackComponents get() = PlaybackComponents(localSourceLoader.trackSelector, localPlayer)

internal val DefaultPlayer.castApi: cast.CastHandler? get() = castHelper

internal val DefaultPlayer.castBridge: CastPlaybackAdapter? get() = castController?.remotePlayer

internal val DefaultPlayer.vrService: vr.VrApi get() = playerApi

/** The remote player's playback, where the speed goes while casting. */
val CastPlaybackAdapter.remotePlayback: CastPlaybackAdapter get() = this

/** The session's active source, as the public player hands it out. */
fun SourceProvider.getActiveSource(): sourceapi.PlayerSource? = findActiveSource() as sourceapi.PlayerSource?

var DefaultSource.loadedState: LoadedState?
    get() = selections.loadedState
    set(value) {
        selections.loadedState = value
    }

fun DefaultSource.getDuration(): Double? = selections.knownDuration
fun DefaultSource.isLive(): Boolean = selections.live
fun DefaultSource.isCasting(): Boolean = false
fun DefaultSource.getAvailableSubtitles(): List<SubtitleTrack> = selections.subtitles
fun DefaultSource.getAvailableAudio(): List<AudioTrack> = selections.audios
fun DefaultSource.setSubtitle(trackId: String?) {
    loadedState?.store?.getState()?.subtitleTrack?.flow?.value = selections.subtitles.firstOrNull { it.id == trackId }
}
fun DefaultSource.setAudio(trackId: String) {
    val selected = loadedState?.store?.getState()?.selectedAudio?.flow ?: return
    selected.value = state.SelectedAudio(selections.audios.firstOrNull { it.id == trackId }, selected.value?.quality)
}
fun DefaultSource.setVideoQuality(qualityId: String) {
    loadedState?.store?.getState()?.videoQuality?.flow?.value = video.VideoQuality(qualityId)
}
fun DefaultSource.emitWarning(message: String) = eventEmitter.emit(PlayerWarningEvent(WarningCode.FeatureContextuallyUnsupported, message))
fun DefaultSource.warnNotLoaded(methodName: String) = emitWarning("The source is not loaded, therefore $methodName has no effect.")

/** The wrapper's state beyond app/collect's PlayerConfigHolder (exoplayer.WrapperState), as PlayerImpl's destroy and surfaces read it. */
var exoplayer.ExoPlayerWrapper.isReleased: Boolean get() = wrapperState.isReleased; set(value) { wrapperState.isReleased = value }
val exoplayer.ExoPlayerWrapper.scope get() = wrapperState.scope
val exoplayer.ExoPlayerWrapper.disposable get() = wrapperState.disposable
var exoplayer.ExoPlayerWrapper.analyticsListeners: Set<Any> get() = wrapperState.analyticsListeners; set(value) { wrapperState.analyticsListeners = value }
var exoplayer.ExoPlayerWrapper.playerListeners: Set<Any> get() = wrapperState.playerListeners; set(value) { wrapperState.playerListeners = value }
var exoplayer.ExoPlayerWrapper.textureView: android.view.TextureView? get() = wrapperState.textureView; set(value) { wrapperState.textureView = value }
var exoplayer.ExoPlayerWrapper.surface: android.view.Surface? get() = wrapperState.surface; set(value) { wrapperState.surface = value }
var exoplayer.ExoPlayerWrapper.surfaceHolder: android.view.SurfaceHolder? get() = wrapperState.surfaceHolder; set(value) { wrapperState.surfaceHolder = value }
fun exoplayer.ExoPlayerWrapper.setTrackTypesDisabled(trackTypes: List<Int>, disabled: Boolean) {
    if (disabled) wrapperState.disabledTrackTypes += trackTypes else wrapperState.disabledTrackTypes -= trackTypes.toSet()
}

/** The media3 player's thread check and listener sets under the SDK's shrunk names (o1, s.f, n). */
fun androidx.media3.common.Player.o1() {}
private val analyticsCollectors = java.util.WeakHashMap<androidx.media3.common.Player, exoplayer.AnalyticsCollector>()
private val listenerSets = java.util.WeakHashMap<androidx.media3.common.Player, exoplayer.ListenerSet>()
val androidx.media3.common.Player.s get() = synchronized(analyticsCollectors) { analyticsCollectors.getOrPut(this) { exoplayer.AnalyticsCollector() } }
val androidx.media3.common.Player.n get() = synchronized(listenerSets) { listenerSets.getOrPut(this) { exoplayer.ListenerSet() } }
