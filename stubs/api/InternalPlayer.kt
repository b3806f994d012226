// Stand-in for the Bitmovin player SDK's internal player interface, which its PlayerImpl implements.
package api

import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.ViewGroup
import audio.AudioQuality
import buffer.BufferApi
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import preview.Thumbnail
import sourceapi.PlayerSource
import video.VideoQuality
import vr.VrApi
import kotlin.reflect.KClass

/**
 * Declares the player's controls, queries, event subscription by class, surface and view setters,
 * and lifecycle calls on top of playerapi.Player2; the interface holds no logic of its own.
 */
interface InternalPlayer : playerapi.Player2 {
    fun isAd(): Boolean
    fun getPlaybackVideoQuality(): VideoQuality?
    fun getBuffer(): BufferApi
    fun isStalled(): Boolean
    fun getPlaybackAudioQuality(): AudioQuality?
    fun castVideo()
    fun isPlaying(): Boolean
    fun isPaused(): Boolean
    fun getDuration(): Double
    fun getCurrentTime(): Double
    fun getDroppedVideoFrames(): Int
    fun getVolume(): Int
    fun setVolume(volume: Int)
    fun mute()
    fun unmute()
    fun isMuted(): Boolean
    fun seek(time: Double)
    fun timeShift(offset: Double)
    fun getTimeShift(): Double
    fun isLive(): Boolean
    fun <E : Any> on(eventClass: KClass<E>, action: (E) -> Unit)
    fun <E : Any> off(eventClass: KClass<E>, action: (E) -> Unit)
    fun <E : Any> off(action: (E) -> Unit)
    fun setAdViewGroup(group: ViewGroup?)
    fun getAvailableSubtitles(): List<SubtitleTrack>
    fun getSubtitle(): SubtitleTrack?
    fun setSubtitle(trackId: String?)
    fun getAvailableAudio(): List<AudioTrack>
    fun getAudio(): AudioTrack?
    fun setAudio(trackId: String)
    fun getVideoQuality(): VideoQuality?
    fun setAudioQuality(qualityId: String)
    fun getAvailableAudioQualities(): List<AudioQuality>
    fun getAudioQuality(): AudioQuality?
    fun setMaxSelectableVideoQualityForViewportSize(width: Int, height: Int)
    fun setVideoQuality(qualityId: String)
    fun getThumbnail(time: Double): Thumbnail?
    fun setTextureView(textureView: TextureView?)
    fun setSurface(surfaceHolder: SurfaceHolder?)
    fun setSurface(surface: Surface?)
    fun castStop()
    fun getSource(): PlayerSource?
    fun getPlaybackSpeed(): Float
    fun setPlaybackSpeed(speed: Float)
    fun getMaxTimeShift(): Double
    fun pause()
    fun play()
    fun getConfig(): PlayerConfig
    fun getVr(): VrApi
    fun destroy()
    fun isCasting(): Boolean
    fun isCastAvailable(): Boolean
    fun skipAd()
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
}

/** The SDK's player API that its player controls extend. */
interface PlayerApi
