/*
 * The members that AdPlayerWrapper calls on its PlayerImpl under other names than PlayerImpl's
 * own, each mapped onto the PlayerImpl member that does the same; and the source that the ad
 * callbacks are told of.
 */
package ads.bridge

import android.view.SurfaceHolder
import android.view.ViewGroup
import app.collect.SourceController
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import player.network.HttpClientConfig
import player.playback.PlaybackInfo
import player.state.PlaybackStateInfo
import player.subtitle.SubtitleRenderer
import kotlin.reflect.KClass

/**
 * Each property here calls the matching PlayerImpl getter on every read and caches nothing, so two
 * reads taken during playback can return different values.
 */
internal val PlayerImpl.currentTime: Double get() = getCurrentTime()
internal val PlayerImpl.duration: Double get() = getDuration()
internal val PlayerImpl.maxTimeShift: Double get() = getMaxTimeShift()
/**
 * Reading and assigning playbackSpeed go straight to getPlaybackSpeed and setPlaybackSpeed, so an
 * assignment on the wrapper side changes the player's speed at once.
 */
internal var PlayerImpl.playbackSpeed: Float
    get() = getPlaybackSpeed()
    set(speed) = setPlaybackSpeed(speed)
internal val PlayerImpl.source get() = getSource()
internal val PlayerImpl.timeShift: Double get() = getTimeShift()
internal val PlayerImpl.volume: Int get() = getVolume()
internal val PlayerImpl.isLive: Boolean get() = isLive()
internal val PlayerImpl.isPaused: Boolean get() = isPaused()
internal val PlayerImpl.isPlaying: Boolean get() = isPlaying()

internal fun PlayerImpl.selectVideoQuality(qualityId: String) = setVideoQuality(qualityId)
internal fun PlayerImpl.selectAudioTrack(trackId: String) = setAudio(trackId)
internal fun PlayerImpl.selectAudioQuality(qualityId: String) = setAudioQuality(qualityId)
internal fun PlayerImpl.selectSubtitleTrack(trackId: String?) = setSubtitle(trackId)
internal fun PlayerImpl.attachView(viewGroup: ViewGroup?) = setAdViewGroup(viewGroup)
internal fun PlayerImpl.getSubtitleTrack(): SubtitleTrack? = getSubtitle()
internal fun PlayerImpl.getSubtitleTracks(): List<SubtitleTrack> = getAvailableSubtitles()
/**
 * getTextTracks returns the same list as getSubtitleTracks, typed as List<*> for callers that need
 * no track type.
 */
internal fun PlayerImpl.getTextTracks(): List<*> = getAvailableSubtitles()
internal fun PlayerImpl.getActiveAudioTrack(): AudioTrack? = getAudio()
/**
 * The list holds at most the one current video quality. It is empty when getVideoQuality returns
 * null and has one element otherwise, so getRepresentationCount is always 0 or 1.
 */
internal fun PlayerImpl.getVideoQualities(): List<*> = listOfNotNull(getVideoQuality())
internal fun PlayerImpl.getRepresentationCount(): Int = getVideoQualities().size
internal fun PlayerImpl.isAdPlaying(): Boolean = isAd()
internal fun PlayerImpl.isBuffering(): Boolean = isStalled()
/**
 * isInitialized is true exactly while getSource returns a non-null source.
 */
internal fun PlayerImpl.isInitialized(): Boolean = getSource() != null
internal fun PlayerImpl.setSurfaceHolder(surfaceHolder: SurfaceHolder?) = setSurface(surfaceHolder)
/**
 * setSize resizes no view. It limits the selectable video quality to a viewport of the given width
 * and height.
 */
internal fun PlayerImpl.setSize(width: Int, height: Int) = setMaxSelectableVideoQualityForViewportSize(width, height)
/**
 * Both build a snapshot of isPlaying, isPaused and the current time taken at call time.
 * getAudioAdaptation also records the audio quality now playing.
 */
internal fun PlayerImpl.getPlaybackState(): PlaybackStateInfo = PlaybackStateInfo(isPlaying(), isPaused(), getCurrentTime())
internal fun PlayerImpl.getAudioAdaptation(): PlaybackStateInfo = PlaybackStateInfo(isPlaying(), isPaused(), getCurrentTime(), getPlaybackAudioQuality())
/**
 * getPlaybackInfo carries the quality actually being played, while getVideoAdaptation carries the
 * selected quality that getVideoQuality returns.
 */
internal fun PlayerImpl.getPlaybackInfo(): PlaybackInfo = PlaybackInfo(getPlaybackVideoQuality())
internal fun PlayerImpl.getVideoAdaptation(): PlaybackInfo = PlaybackInfo(getVideoQuality())
/**
 * Each call returns a newly constructed default object, not one held by the player.
 */
internal fun PlayerImpl.getHttpConfig(): HttpClientConfig = HttpClientConfig()
internal fun PlayerImpl.getSubtitleRenderer(): SubtitleRenderer = SubtitleRenderer()
/**
 * reset and stop both call unload(false), unloadSource passes the caller's flag through, and
 * onError calls unload(true).
 */
internal fun PlayerImpl.reset() = unload(false)
internal fun PlayerImpl.unloadSource(onlyIfConfigured: Boolean) = unload(onlyIfConfigured)
internal fun PlayerImpl.stop() = unload(false)
internal fun PlayerImpl.reloadSource() {}
internal fun PlayerImpl.loadSource(source: SourceController?) {}
/**
 * addCallback and addListener both register through on, so either can be used. removeListener
 * hands off only the action, so it needs no event class.
 */
internal fun <E : Any> PlayerImpl.addCallback(eventClass: KClass<E>, action: (E) -> Unit) = on(eventClass, action)
internal fun <E : Any> PlayerImpl.addListener(eventClass: KClass<E>, action: (E) -> Unit) = on(eventClass, action)
internal fun <E : Any> PlayerImpl.removeListener(action: (E) -> Unit) = off(action)
internal fun <E : Any> PlayerImpl.once(eventClass: KClass<E>, action: ((E) -> Unit)?) = next(eventClass, action)
internal fun PlayerImpl.onError(event: PlayerEvent.Error) = unload(true)
internal fun PlayerImpl.onPaused(event: PlayerEvent.Paused) {}
internal fun PlayerImpl.onPlay(event: PlayerEvent.Play) {}
internal fun PlayerImpl.onStallEnded(event: PlayerEvent.StallEnded) {}

/** The ad source that the ad callbacks are told of: the controller itself. */
internal val SourceController.source: SourceController get() = this
