/*
 * Stand-in for the player SDK's playback controller (app.collect.PlaybackController), local or on a cast receiver
 * (CastPlaybackAdapter): the controls, and the VR API it holds (none by default: vr/NoOpVrApi.kt).
 */
package app.collect

import com.bitmovin.player.api.SeekMode
import vrapi.SubtitleRenderer

interface PlaybackController : f8.a_2, api.PlayerApi {
    val vrApi: SubtitleRenderer get() = vr.NoOpVrApi()

    fun setSeekMode(mode: SeekMode)
    fun getPlaybackSpeed(): Float
    fun setPlaybackSpeed(speed: Float)
    fun isLive(): Boolean
    fun loadSources()
    fun getDroppedVideoFrames(): Int
    fun pause()
    fun play()
    fun seek(time: Double)
    fun seek(time: Double, flag: Boolean)
    fun seek(source: PlaybackSource, time: Double)
    fun timeShift(offset: Double)
    fun timeShift(offset: Double, flag: Boolean)
}

/**
 * Stand-in for the SDK's compiled function references of CastPlaybackAdapter (castStarted, syncRemotePlayerState), by
 * kind: equal when they name the same receiver and method, so that a new one unregisters the one registered; 3 and 5
 * apply a receiver's report.
 */
@Suppress("UNUSED_PARAMETER")
class PlaybackFunctionReference(
    arity: Int, val receiver: Any?, owner: Class<*>, val name: String, signature: String, flags: Int, val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 3 || kind == 5) CastPlaybackAdapter.syncRemotePlayerState(receiver as CastPlaybackAdapter, value as castevents.PlayerStateEvent)
    }

    override fun equals(other: Any?): Boolean = other is PlaybackFunctionReference && other.receiver === receiver && other.name == name

    override fun hashCode(): Int = System.identityHashCode(receiver) * 31 + name.hashCode()
}

/** Stand-in for the SDK's per-source component bundle that a source component builds: released when its source goes. */
class SourceBundle : f8.a_2 {
    override fun dispose() {}
}

/** Stand-in for the SDK's playback events service: the bus its listeners post on; it keeps the services it is built with. */
class PlaybackEvents(vararg val dependencies: Any?) {
    @JvmField val eventBus = events.EventBus()
}

/** Stand-in for the SDK's playback tracker as VideoEventListener feeds it: the frames dropped, and the events it publishes. */
class PlaybackTracker {
    var droppedFrames = 0
    val publisher = Publisher()

    class Publisher {
        val published = mutableListOf<Any>()

        fun publish(event: Any) {
            published += event
        }
    }
}

/** Stand-in for the SDK's internal source kinds that its compiled switch table numbers (the public SourceType's kinds). */
enum class SourceType { Dash, Hls, Progressive, Smooth }

/** The player's set of components that app/collect/PlayerComponentFactory.java builds: it keeps what it is given. */
internal class PlayerComponentSet(
    val playerConfigHolder: config.PlayerConfigHolder, val session: session.Session, val castTrackSelector: cast.CastTrackSelector,
    val liveStartOffsetTracker: playback.LiveStartOffsetTracker, val sourceHolder: lifecycle.SourceHolder, val itemList: playlist.ItemList,
    val streamSelector: stream.StreamSelector, val manifestLoader: manifest.ManifestLoader, val playerStateHolder: buffering.PlayerStateHolder,
    val emsgMetadataSource: playback.metadata.emsg.EmsgMetadataSource, val scteMetadataSource: playback.metadata.emsg.ScteMetadataSource,
    val networkStateSource: network.NetworkStateSource, val dvrWindowUpdater: playback.DvrWindowUpdater, val playbackSettings: settings.PlaybackSettings,
    val errorHandler: lifecycle.ErrorHandler, val playbackCallback: lifecycle.PlaybackCallback, val thumbnailLoader: rendering.ThumbnailLoader,
    val drmSessionProvider: drm.DrmSessionProvider, val licenseRequest: drm.LicenseRequest, val trackSettings: drm.TrackSettings,
    val bufferConfig: buffering.BufferConfig, val adScheduler: app.playback.ads.AdScheduler, val adBreakMonitor: app.playback.ads.AdBreakMonitor,
    val subtitleSourceSyncer: app.playback.ads.SubtitleSourceSyncer, val mediaSegmentLoader: segments.MediaSegmentLoader,
    val segmentReader: segments.SegmentReader, val contentSteering: segments.ContentSteering, val periodSwitcher: segments.PeriodSwitcher,
    val liveLatencyController: live.LiveLatencyController, val adsRequestor: adrequests.AdsRequestor, val keyLoader: drm.KeyLoader,
    val sourceLiveConfig: com.bitmovin.player.api.live.SourceLiveConfig, val configHolder: sourceconfig.ConfigHolder,
)
