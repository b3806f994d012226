/*
 * Stand-in for the player SDK's local playback controller: the class behind app.collect.PlaybackController that
 * app/collect/StreamingFactory.java builds from twenty parts (CastPlaybackAdapter is the cast one). It keeps its parts
 * and what its controls are given; nothing is decoded.
 */
package app.collect.local

import app.collect.PlaybackSource
import com.bitmovin.player.api.SeekMode

class PlaybackController(
    val store: session.PlaybackContext, val eventEmitter: event.EventEmitter, val configService: source.ConfigService,
    val timeService: playback.TimeService, val playbackTimeProvider: playback.AdaptationSet,
    val playbackTimeTracker: playback.PlaybackTimeTracker, val playerControls: app.collect.PlayerControls,
    val adPolicy: app.playback.ads.AdPolicy, val chunkPolicy: buffering.ChunkPolicy, val liveEdgeEstimator: live.LiveEdgeEstimator,
    val adsPlaybackState: ads.playback.AdsPlaybackState, val adsPlaybackController: ads.playback.AdsPlaybackController,
    val seekController: buffering.SeekController, val segmentCache: cache.SegmentCache, val playerComponent: app.player.PlayerComponent,
    val clockSource: clock.ClockSource, val vrController: vr.VrController, val subtitleRenderer: subtitles.SubtitleRenderer,
    val bitrateEstimator: abr.BitrateEstimator, val playerConfigHolder: config.PlayerConfigHolder,
) : app.collect.PlaybackController {
    var mode: SeekMode? = null
    var speed = 1.0f
    var isPlaying = false
    var position = 0.0
    var timeShift = 0.0

    override fun setSeekMode(mode: SeekMode) {
        this.mode = mode
    }

    override fun getPlaybackSpeed(): Float = speed

    override fun setPlaybackSpeed(speed: Float) {
        this.speed = speed
    }

    /**
     * Always false here, whereas the player reports whether its source is live.
     */
    override fun isLive(): Boolean = false

    override fun loadSources() {}

    /**
     * Always zero here; the player counts video frames dropped during playback.
     */
    override fun getDroppedVideoFrames(): Int = 0

    override fun pause() {
        isPlaying = false
    }

    override fun play() {
        isPlaying = true
    }

    override fun seek(time: Double) {
        position = time
    }

    override fun seek(time: Double, flag: Boolean) {
        position = time
    }

    /**
     * Ignores the source, unlike the player, which seeks within that playlist source.
     */
    override fun seek(source: PlaybackSource, time: Double) {
        position = time
    }

    override fun timeShift(offset: Double) {
        timeShift = offset
    }

    override fun timeShift(offset: Double, flag: Boolean) {
        timeShift = offset
    }

    override fun dispose() {}
}
