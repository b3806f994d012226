// Stand-in for the Bitmovin player SDK's Player interface as its ad player wrapper (ads/bridge/AdPlayerWrapper) implements it.
package player

import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import player.network.HttpClientConfig
import player.playback.PlaybackInfo
import player.source.PlaybackSource
import player.state.PlaybackStateInfo
import player.subtitle.SubtitleRenderer
import player.thumbnail.ThumbnailInfo
import kotlin.reflect.KClass

interface Player2 {
    val currentTime: Double
    val duration: Double
    val maxTimeShift: Double
    var playbackSpeed: Float
    val source: PlaybackSource?
    val timeShift: Double
    val volume: Int
    val isLive: Boolean
    val isPaused: Boolean
    val isPlaying: Boolean
    fun setTextureView(textureView: TextureView?)
    fun selectVideoQuality(qualityId: String)
    fun reset()
    fun selectAudioTrack(trackId: String)
    fun attachView(viewGroup: ViewGroup?)
    fun getSubtitleTrack(): SubtitleTrack?
    fun selectAudioQuality(qualityId: String)
    fun getSubtitleTracks(): List<SubtitleTrack>
    fun isInitialized(): Boolean
    fun getPlaybackState(): PlaybackStateInfo
    fun getHttpConfig(): HttpClientConfig
    fun isStalled(): Boolean
    fun destroy()
    fun getPlaybackInfo(): PlaybackInfo
    fun getRepresentationCount(): Int
    fun reloadSource()
    fun getTextTracks(): List<*>
    fun getConfig(): PlayerConfig
    fun getSubtitleRenderer(): SubtitleRenderer
    fun isCasting(): Boolean
    fun stop()
    fun getActiveAudioTrack(): AudioTrack?
    fun setSurfaceHolder(surfaceHolder: SurfaceHolder?)
    fun onPause()
    fun onResume()
    fun onStart()
    fun onStop()
    fun isBuffering(): Boolean
    fun pause()
    fun play()
    fun getVideoAdaptation(): PlaybackInfo
    fun mute()
    fun selectSubtitleTrack(id: String?)
    fun seek(seconds: Double)
    fun setSurface(surface: Surface?)
    fun skipAd()
    fun setSize(width: Int, height: Int)
    fun timeShift(seconds: Double)
    fun <E : Event> addCallback(eventClass: KClass<E>, action: (E) -> Unit)
    fun isAdPlaying(): Boolean
    fun getAudioAdaptation(): PlaybackStateInfo
    fun getThumbnail(time: Double): ThumbnailInfo?
    fun getVideoQualities(): List<*>
    fun setVolume(volume: Int)
    /**
     * The SDK's public Player registers event listeners with on and removes them with off; this
     * stub declares them as addListener, addCallback and removeListener instead.
     */
    fun <E : Event> addListener(eventClass: KClass<E>, action: (E) -> Unit)
    fun <E : Event> removeListener(action: (E) -> Unit)
}
