/*
 * Stand-ins for the player SDK's parts that app/collect/DefaultPlayer.kt reads and that no file holds: the cast
 * player it routes play and pause to while casting, the local player's services it tears down, the track selector
 * callback, and the shrunk config members it reads (as extensions of this package).
 */
package app.collect

import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.vr.VrConfig

/**
 * The SDK's cast player: its controls are the remote player's (CastPlaybackAdapter, which sends them to the receiver),
 * and it keeps the cast parts it is built with, which DefaultPlayer disposes.
 */
class CastPlaybackController(
    val remotePlayer: CastPlaybackAdapter,
    val sessionListener: Any,
    val castEventHandler: f8.a_2,
    val queueCallback: Any,
    val playlistService: f8.a_2,
    val playbackService: f8.a_2,
    val timeService: f8.a_2,
    val volumeService: f8.a_2,
    val qualityService: f8.a_2,
    val subtitleService: f8.a_2,
    val audioService: f8.a_2,
) : PlaybackController by remotePlayer

/** The SDK's internal source as the playlist holds it: the source controller, and the player it is attached to. */
typealias SourceEntry = SourceController

val SourceController.player: source.SourceAttachment? get() = attachment

/** An attached source's media source comes from its holder. */
class AttachedMediaSourceFactory(private val holder: javax.inject.Provider<Any?>) {
    fun createMediaSource(context: Any?): Any? = holder.get()
}

val source.SourceAttachment.mediaSourceFactory: AttachedMediaSourceFactory get() = AttachedMediaSourceFactory(mediaSourceHolder)

val source.SourceAttachment.mediaSourceContext: Any? get() = metadataTracker

/** The track selector's callback into the player's components, by kind (0: DefaultPlayer's). */
class TrackSelectorCallback(val components: PlayerComponents, val kind: Int)

/** Shrunk config members: c the playback config (g the adaptation config is in ShrunkNames.kt), the codec priorities, tunneling, VR. */
val PlayerConfig.c: PlaybackConfig get() = playbackConfig
val PlaybackConfig.d: List<String> get() = audioCodecPriority
val PlaybackConfig.e: List<String> get() = videoCodecPriority
val PlaybackConfig.g: Boolean get() = isTunneledPlaybackEnabled
val SourceConfig.l: List<String> get() = audioCodecPriority
val SourceConfig.m: List<String> get() = videoCodecPriority
val SourceConfig.k: VrConfig get() = vrConfig
val VrConfig.a: com.bitmovin.player.api.vr.VrContentType get() = contentType

/** The local player's services that DefaultPlayer tears down, one set per player, each disposed with it. */
class LocalPlayerParts {
    val exoPlayer = exoplayer.ExoPlayerWrapper()
    var adsConfig: f8.a_2? = null
    var adService: f8.a_2? = null
    val frameRateService = NoOpService()
    val subtitleService: Any = app.playback.ads.SubtitleService()
    val videoQualityService = NoOpService()
    val audioQualityService = NoOpService()
    val vrService = NoOpService()
    val timeChangedEmitter = NoOpService()
    val playbackService = NoOpService()
    val playbackTimeProvider = NoOpService()
    val timeService = NoOpService()
    val exoPlayerErrorHandler = NoOpService()
    val exoPlaybackExceptionHandler = NoOpService()
}

class NoOpService : f8.a_2 {
    override fun dispose() {}
}

private val localParts = java.util.WeakHashMap<PlaybackController, LocalPlayerParts>()

val PlaybackController.localPlayerParts: LocalPlayerParts get() = synchronized(localParts) { localParts.getOrPut(this) { LocalPlayerParts() } }
val PlaybackController.exoPlayer get() = localPlayerParts.exoPlayer
val PlaybackController.adsConfig get() = localPlayerParts.adsConfig
val PlaybackController.adService get() = localPlayerParts.adService
val PlaybackController.frameRateService get() = localPlayerParts.frameRateService
val PlaybackController.subtitleService get() = localPlayerParts.subtitleService
val PlaybackController.videoQualityService get() = localPlayerParts.videoQualityService
val PlaybackController.audioQualityService get() = localPlayerParts.audioQualityService
val PlaybackController.vrService get() = localPlayerParts.vrService
val PlaybackController.timeChangedEmitter get() = localPlayerParts.timeChangedEmitter
val PlaybackController.playbackService get() = localPlayerParts.playbackService
val PlaybackController.playbackTimeProvider get() = localPlayerParts.playbackTimeProvider
val PlaybackController.timeService get() = localPlayerParts.timeService
val PlaybackController.exoPlayerErrorHandler get() = localPlayerParts.exoPlayerErrorHandler
val PlaybackController.exoPlaybackExceptionHandler get() = localPlayerParts.exoPlaybackExceptionHandler
