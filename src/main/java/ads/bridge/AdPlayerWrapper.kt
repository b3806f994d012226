/*
 * Wraps a PlayerImpl as a Player2 for ad playback. Nearly every interface member passes straight
 * to the delegate, while the wrapper adds a set of ad callbacks and routes player events to them.
 * Listeners registered in init send play, completion, load, error, stall and time events through
 * PlayerEventForwarder to every callback. Time events first pass through a QuartileEventTracker
 * that reads this wrapper's callbacks, time and duration each time it is called. Loading a source
 * first tells the callbacks about the new ad source and then hands the source to the delegate.
 */
package ads.bridge

import ads.playback.VideoAdPlayerCallback
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import media.factory.PlayerSourceFactory
import app.collect.SourceController
import player.Player2
import player.events.attachTo
import player.network.HttpClientConfig
import player.playback.PlaybackInfo
import player.source.PlaybackSource
import player.state.PlaybackStateInfo
import player.subtitle.SubtitleRenderer
import player.thumbnail.ThumbnailInfo
import kotlin.reflect.KClass

internal class AdPlayerWrapper(
    val delegate: PlayerImpl
) : Player2 {

    /**
     * Each addition builds a new LinkedHashSet rather than changing the old one. Callbacks
     * therefore run in the order they were registered, duplicates are dropped, and a forEach
     * already in progress keeps working on the set it started with.
     */
    internal var videoAdPlayerCallbacks: Set<VideoAdPlayerCallback> = emptySet()
    /**
     * The bound property references let the tracker see callbacks added later and the delegate's
     * current time and duration on every event.
     */
    internal val quartileTracker = QuartileEventTracker(::videoAdPlayerCallbacks, ::currentTime, ::duration)
    private var ready: Boolean = true

    /**
     * Error, pause, play and stall-end events go back to the delegate's own handlers, and the rest
     * go to the ad callbacks. All of this is registered in the constructor, so the listeners are
     * in place before any source can be loaded.
     */
    init {
        addListener(PlayerEvent.Error::class, ::onPlayerError)
        addListener(PlayerEvent.Paused::class, ::onPaused)
        addListener(PlayerEvent.Play::class, ::onPlay)
        // Each forwarder's type code selects the branch written for this event class; changing one
        // without the other throws ClassCastException on delivery.
        addListener(PlayerEvent.Playing::class, PlayerEventForwarder(0, this))
        addListener(PlayerEvent.PlaybackFinished::class, PlayerEventForwarder(1, this))
        addListener(SourceEvent.Loaded::class, PlayerEventForwarder(2, this))
        addListener(SourceEvent.Error::class, PlayerEventForwarder(3, this))
        addListener(PlayerEvent.TimeChanged::class, PlayerEventForwarder(4, this))
        addListener(PlayerEvent.StallStarted::class, PlayerEventForwarder(5, this))
        addListener(PlayerEvent.StallEnded::class, ::onStallEnded)
    }

    override fun setTextureView(textureView: TextureView?) {
        delegate.setTextureView(textureView)
    }

    override fun selectVideoQuality(qualityId: String) {
        delegate.selectVideoQuality(qualityId)
    }

    override fun reset() {
        delegate.reset()
    }

    override fun selectAudioTrack(trackId: String) {
        delegate.selectAudioTrack(trackId)
    }

    override fun attachView(viewGroup: ViewGroup?) {
        delegate.attachView(viewGroup)
    }

    override fun getSubtitleTrack(): SubtitleTrack? = delegate.getSubtitleTrack()

    override fun selectAudioQuality(qualityId: String) {
        delegate.selectAudioQuality(qualityId)
    }

    override fun getSubtitleTracks(): List<SubtitleTrack> = delegate.getSubtitleTracks()

    /**
     * Callbacks are told about the new ad source before the delegate starts loading it, and the
     * wrapper is then marked ready.
     */
    fun dispatchAdEvent(value: SourceController?) {
        videoAdPlayerCallbacks.forEach { it.onAdSourceChanged(value!!.source) }
        delegate.loadSource(value)
        ready = true
    }

    /**
     * SourceConfig.fromUrl works out the source type from the URL; if it throws
     * IllegalArgumentException, the URL is loaded as a progressive source instead.
     */
    fun loadUrl(url: String) = dispatchAdEvent(
        PlayerSourceFactory.source(
            try {
                SourceConfig.fromUrl(url)
            } catch (e: IllegalArgumentException) {
                SourceConfig(url, SourceType.Progressive)
            }
        )
    )

    /**
     * Callbacks cannot be removed once added; they stay for the life of the wrapper.
     */
    fun addVideoAdPlayerCallback(videoAdPlayerCallback: VideoAdPlayerCallback) {
        videoAdPlayerCallbacks += videoAdPlayerCallback
    }

    /**
     * Completion is sent to the callbacks in the order they were registered.
     */
    fun notifyAdCompleted() = videoAdPlayerCallbacks.forEach(VideoAdPlayerCallback::onAdCompleted)

    fun <E : Event> subscribeToEvent(eventClass: KClass<E>, function: ((E) -> Unit)?) {
        delegate.once(eventClass, function)
    }

    fun attachEventListener(eventListener: EventListener<*>) {
        delegate.attachTo(eventListener)
    }

    /**
     * Passes false to the delegate's unloadSource; the wrapper and its listeners stay in place for
     * the next load.
     */
    fun resetState() {
        delegate.unloadSource(false)
    }

    override fun isInitialized(): Boolean = delegate.isInitialized()

    override fun getPlaybackState(): PlaybackStateInfo = delegate.getPlaybackState()

    override fun getHttpConfig(): HttpClientConfig = delegate.getHttpConfig()

    override fun isStalled(): Boolean = delegate.isStalled()

    override fun destroy() {
        delegate.destroy()
    }

    override fun getPlaybackInfo(): PlaybackInfo = delegate.getPlaybackInfo()

    override fun getRepresentationCount(): Int = delegate.getRepresentationCount()

    override fun reloadSource() {
        delegate.reloadSource()
    }

    /**
     * The quartile tracker reads this on every time event, so it always gives the delegate's
     * current position.
     */
    override val currentTime: Double
        get() = delegate.currentTime

    override val duration: Double
        get() = delegate.duration

    override val maxTimeShift: Double
        get() = delegate.maxTimeShift

    override var playbackSpeed: Float
        get() = delegate.playbackSpeed
        set(speed) {
            delegate.playbackSpeed = speed
        }

    override val source: PlaybackSource?
        get() = delegate.source

    override val timeShift: Double
        get() = delegate.timeShift

    override val volume: Int
        get() = delegate.volume

    override fun getTextTracks(): List<*> = delegate.getTextTracks()

    override fun getConfig(): PlayerConfig = delegate.getConfig()

    override val isLive: Boolean
        get() = delegate.isLive

    override val isPaused: Boolean
        get() = delegate.isPaused

    override val isPlaying: Boolean
        get() = delegate.isPlaying

    override fun getSubtitleRenderer(): SubtitleRenderer = delegate.getSubtitleRenderer()

    override fun isCasting(): Boolean = delegate.isCasting()

    override fun stop() {
        delegate.stop()
    }

    override fun getActiveAudioTrack(): AudioTrack? = delegate.getActiveAudioTrack()

    override fun setSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        delegate.setSurfaceHolder(surfaceHolder)
    }

    override fun onPause() {
    }

    override fun onResume() {
        delegate.onResume()
    }

    override fun onStart() {
        delegate.onStart()
    }

    override fun onStop() {
        delegate.onStop()
    }

    override fun isBuffering(): Boolean = delegate.isBuffering()

    override fun pause() {
        delegate.pause()
    }

    override fun play() {
        delegate.play()
    }

    override fun getVideoAdaptation(): PlaybackInfo = delegate.getVideoAdaptation()

    override fun mute() {
        delegate.mute()
    }

    override fun selectSubtitleTrack(id: String?) {
        delegate.selectSubtitleTrack(id)
    }

    override fun seek(seconds: Double) {
        delegate.seek(seconds)
    }

    override fun setSurface(surface: Surface?) {
        delegate.setSurface(surface)
    }

    override fun skipAd() {
        delegate.skipAd()
    }

    override fun setSize(width: Int, height: Int) {
        delegate.setSize(width, height)
    }

    override fun timeShift(seconds: Double) {
        delegate.timeShift(seconds)
    }

    override fun <E : Event> addCallback(eventClass: KClass<E>, action: (E) -> Unit) {
        delegate.addCallback(eventClass, action)
    }

    override fun isAdPlaying(): Boolean = delegate.isAdPlaying()

    override fun getAudioAdaptation(): PlaybackStateInfo = delegate.getAudioAdaptation()

    override fun getThumbnail(time: Double): ThumbnailInfo? = delegate.getThumbnail(time)

    override fun getVideoQualities(): List<*> = delegate.getVideoQualities()

    override fun setVolume(volume: Int) {
        delegate.setVolume(volume)
    }

    override fun <E : Event> addListener(eventClass: KClass<E>, action: (E) -> Unit) {
        delegate.addListener(eventClass, action)
    }

    override fun <E : Event> removeListener(action: (E) -> Unit) {
        delegate.removeListener(action)
    }

    /**
     * These private handlers are reached only through the listeners registered in init and pass
     * each event back to the delegate.
     */
    private fun onPlayerError(event: PlayerEvent.Error) {
        delegate.onError(event)
    }

    private fun onPaused(event: PlayerEvent.Paused) {
        delegate.onPaused(event)
    }

    private fun onPlay(event: PlayerEvent.Play) {
        delegate.onPlay(event)
    }

    private fun onStallEnded(event: PlayerEvent.StallEnded) {
        delegate.onStallEnded(event)
    }
}
