/*
 * Builds a playback session from a playlist and its services, and sends play and pause to either
 * the local backend or the cast backend, depending on cast state. At construction it creates one
 * media source per playlist entry and gives the track selector per-source preferences. It then
 * hands the sources to the local ExoPlayer and, when a remote loader exists, loads the same
 * playlist on the remote side. Disposal runs in a fixed order: shared services, the local player,
 * cast components, the cast listener, the source registry, and finally the store sink reset and a
 * destroyed event.
 */
package app.collect

import ads.bridge.PlayerBackend
import app.playback.ads.ExternalSubtitleService
import app.playback.ads.SubtitleService
import app.playback.ads.SubtitleTrackSyncer
import buffer.HttpClientConfig
import buffer.settings.BufferSettingsProcessor
import cast.CastHandler
import cast.CastSessionObserver
import cast.MediaQueueObserver
import cast.PlayerController
import cast.RemoteSourceLoader
import cast.ext.currentRemoteMediaClient
import cast.state.currentCastState
import com.bitmovin.player.api.vr.VrContentType
import errors.PlayerFailureCode
import errors.SourceFailureCode
import event.PlayerAction
import event.PlayerDestroyedEvent
import event.emitter.EventEmitter
import exoplayer.ExoPlayerPositionTask
import exoplayer.ExoPlayerTask
import exoplayer.SetMediaSourcesTask
import extension.OptionalService
import kotlinx.coroutines.cancel
import loading.PlayerSetupException
import loading.SourceLoadException
import loading.UnsupportedStreamException
import period.ActivePeriodTranslator
import playback.PlaybackTimeTranslator
import playback.PlayheadModeHandler
import playback.metadata.emsg.PlayerMetadataManager
import playlist.config.PlaylistSetup
import playlist.transition.CastConfig
import playlist.transition.PlaylistAccess
import playlist.util.allSources
import quality.QualityTranslator
import remote.ExtraService
import session.PlayerSession
import store.PlaybackContext
import store.Sink
import vr.DelegatingVrApi

internal class DefaultPlayer(
    playlistConfig: PlaylistSetup,
    val store: PlaybackContext,
    private val eventEmitter: EventEmitter,
    private val sourceRegistry: SourceRegistry,
    val sourceProvider: SourceProvider,
    val localSourceLoader: PlayerComponents,
    val localPlayer: PlaybackController,
    private val optionalService: OptionalService?,
    private val playlistTransitioningService: CastConfig,
    private val exoPlayerPlaybackStateTranslator: PlaybackStateSynchronizer,
    private val playbackProcessingService: PlaybackSync,
    private val playheadModeProcessingService: PlayheadModeHandler,
    playlistApi: PlaylistAccess,
    val bufferApi: HttpClientConfig,
    private val bufferSettingsProcessingService: BufferSettingsProcessor,
    private val metadataService: PlayerMetadataManager,
    private val activePeriodTranslator: ActivePeriodTranslator,
    private val playbackQualityTranslator: QualityTranslator,
    private val externallyControlledSubtitleHandler: SubtitleTrackSyncer,
    private val playbackTimeTranslator: PlaybackTimeTranslator,
    private val startOffsetService: LiveStartOffsetController,
    val castHelper: CastHandler?,
    remoteSourceLoader: RemoteSourceLoader?,
    val castController: CastPlaybackController?,
    private val castListener: PlayerController?,
    private val externalSubtitles: ExternalSubtitleService?,
    private val extraService: ExtraService?,
) : PlayerSession {

    val playerApi = DelegatingVrApi(localPlayer, castController, castHelper)

    // Returns the cast controller only when a cast helper exists and it is either casting or
    // reports connection state 3; with no cast controller the result is always the local player.
    val activePlayer: PlayerBackend get() {
        val candidate = castController?.takeIf {
            castHelper != null && (castHelper.isCasting() || currentCastState().connectionState == 3)
        }
        return candidate ?: localPlayer
    }

    // Stricter than activePlayer because only isCasting counts, so while the connection-state
    // condition alone holds, activePlayer is the cast backend but targetPlayer is still local.
    val targetPlayer: PlayerBackend get() {
        val candidate = castController?.takeIf {
            castHelper?.isCasting() == true
        }
        return candidate ?: localPlayer
    }

    init {
        // The SourceEntry cast sits outside the try, so a wrong entry type propagates as a cast
        // exception and never becomes a SourceLoadException. A source with no attached player
        // throws IllegalStateException inside the try and is reported as a general source failure.
        val factories = allSources(playlistConfig).map {
            val source = it as SourceEntry
            try {
                val mediaSourceFactory = (source.player
                    ?: throw IllegalStateException("The source is not attached to any player")).mediaSourceFactory
                mediaSourceFactory.createMediaSource(
                    (source.player
                        ?: throw IllegalStateException("The source is not attached to any player")).mediaSourceContext
                )
            } catch (e: Exception) {
                // C2.L_2 maps to DrmUnsupported, UnsupportedStreamException to
                // UnsupportedStreamType and anything else to General. Because map is eager, the
                // first failing source aborts construction and later sources are never built.
                val error = when (e) {
                    is C2.L_2 -> SourceFailureCode.DrmUnsupported
                    is UnsupportedStreamException -> SourceFailureCode.UnsupportedStreamType
                    else -> SourceFailureCode.General
                }
                val errorMessage = localSourceLoader.deficiencyFactory.messageProvider.getMessage(error, e.toString())
                val pa = PlayerAction(error, errorMessage, e)
                throw SourceLoadException(source.sourceId, pa)
            }
        }

        // The preference maps are replaced with empty ones and then filled per source id below; if
        // two sources share an id, the later one wins.
        val trackSelector = localSourceLoader.trackSelector
        trackSelector.parameterConfigurator = localSourceLoader.trackSelectorParameterConfigurator
        trackSelector.primaryPreferences = LinkedHashMap()
        trackSelector.secondaryPreferences = LinkedHashMap()
        trackSelector.callback = TrackSelectorCallback(localSourceLoader, 0)
        // Reads the current parameters with j, copies them into a builder, sets d from the player
        // config and applies the result with q.
        trackSelector.q(
            S2.l_2(
                S2.k_2(trackSelector.j()).also { builder ->
                    builder.d = localSourceLoader.playerConfig.g.b
                }
            )
        )

        with(localSourceLoader.trackSelectionFactory) {
            parameterConfigurator = localSourceLoader.adaptiveTrackSelectionParameterConfigurator
        }

        val config = localSourceLoader.playerConfig.c
        allSources(playlistConfig).forEach {
            val source = it as SourceEntry
            // An empty per-source list falls back to the player config default. For example, a
            // source with an empty m list is stored under its id with config.e, while a non-empty
            // m list is stored as is.
            val minTimeBufferAfterPeriod = source.sourceConfig.m.takeIf { list -> list.isNotEmpty() }
                ?: config.e
            val nonPrimaryTextTracks = source.sourceConfig.l.takeIf { list -> list.isNotEmpty() }
                ?: config.d
            trackSelector.apply {
                primaryPreferences[source.sourceId] = minTimeBufferAfterPeriod
                secondaryPreferences[source.sourceId] = nonPrimaryTextTracks
            }
        }

        // The playback config flag is only applied when no source carries VR content
        val vrContent = localSourceLoader.sourceProvider.getSources().any {
            (it as SourceEntry).sourceConfig.k.a != VrContentType.None
        }
        // Rebuilds from the parameters as they are now, via j, so the d value set earlier is kept
        // alongside A.
        if (vrContent.not() && config.g) {
            trackSelector.q(
                S2.l_2(
                    S2.k_2(trackSelector.j()).also { builder ->
                        builder.A = true
                    }
                )
            )
        }

        // The media sources go to the ExoPlayer in playlist order, and the flag passed is the
        // negation of the playlist options' enabled setting. Any failure is rethrown as a
        // PlayerSetupException with a general player error.
        try {
            localSourceLoader.exoPlayer.execute(
                SetMediaSourcesTask(
                    localSourceLoader.exoPlayer,
                    playlistConfig.options.enabled.not(),
                    factories
                )
            )
        } catch (e: Exception) {
            throw PlayerSetupException(
                localSourceLoader.deficiencyFactory.createPlayerError(PlayerFailureCode.General, e, e.toString())
            )
        }

        // Runs only after local setup has succeeded. The remote player's current speed is passed,
        // or 1.0 when there is no cast controller, no remote player or no speed.
        remoteSourceLoader?.load(
            playlistConfig,
            castController?.remotePlayer?.playbackSpeed?.toDouble() ?: 1.0
        )
    }

    // activePlayer is evaluated on each call, so a change in cast state between calls changes
    // which backend receives the command.
    fun play() {
        activePlayer.play()
    }

    fun pause() {
        activePlayer.pause()
    }

    // Not guarded against repeated calls; every step runs each time dispose is invoked.
    override fun dispose() {
        localSourceLoader.dispose()
        optionalService?.dispose()
        bufferSettingsProcessingService.dispose()
        playbackProcessingService.dispose()
        playheadModeProcessingService.dispose()
        metadataService.dispose()
        playlistTransitioningService.dispose()
        exoPlayerPlaybackStateTranslator.dispose()
        activePeriodTranslator.dispose()
        playbackQualityTranslator.dispose()
        externalSubtitles?.dispose()
        extraService?.dispose()
        externallyControlledSubtitleHandler.dispose()
        playbackTimeTranslator.dispose()
        startOffsetService.dispose()

        // Tear down the local player
        with(localPlayer) {
            // Three tasks run on the local ExoPlayer in this order before any of the local
            // player's services are disposed.
            exoPlayer.execute(ExoPlayerTask(exoPlayer, 10))
            exoPlayer.execute(ExoPlayerPositionTask(1, 0L, exoPlayer))
            exoPlayer.execute(ExoPlayerTask(exoPlayer, 13))
            adsConfig?.dispose()
            adService?.dispose()
            frameRateService.dispose()
            (subtitleService as SubtitleService).dispose()
            videoQualityService.dispose()
            audioQualityService.dispose()
            vrService.dispose()
            timeChangedEmitter.dispose()
            playbackService.dispose()
            playbackTimeProvider.dispose()
            timeService.dispose()
            exoPlayerErrorHandler.dispose()
            exoPlaybackExceptionHandler.dispose()
        }

        // Tear down the cast player and stop observing the remote media queue
        if (castController != null) {
            (castController.sessionListener as CastSessionObserver).dispose()
            castController.castEventHandler.dispose()
            // Unregisters the observer from the current remote media client, if there is one, then
            // empties its items and cancels its coroutine scope so no further queue work runs.
            val queueObserver = castController.queueCallback as MediaQueueObserver
            queueObserver.castContext.currentRemoteMediaClient()?.mediaQueue?.unregisterCallback(queueObserver)
            queueObserver.updateItems(emptyList())
            queueObserver.scope.cancel(null)
            castController.playlistService.dispose()
            castController.playbackService.dispose()
            castController.remotePlayer.dispose()
            castController.timeService.dispose()
            castController.volumeService.dispose()
            castController.qualityService.dispose()
            castController.subtitleService.dispose()
            castController.audioService.dispose()
        }

        if (castListener != null) {
            // The listener is marked disposed before its handlers are removed from the public and
            // private emitters.
            castListener.isDisposed = true
            val castEventEmitter = castListener.eventEmitter
            castEventEmitter.off(castListener::onPlaying)
            castEventEmitter.off(castListener::onCastWaitingForDevice)
            castEventEmitter.off(castListener::onCastStarted)
            castListener.privateEventEmitter.off(castListener::onCastStopping)
        }

        // The registry is released only after every component that might use it. The sink is
        // cleared next, and the destroyed event is emitted last so listeners receive it after
        // teardown has finished.
        sourceRegistry.dispose()
        store.put(Sink::class, null)
        eventEmitter.emit(PlayerDestroyedEvent())
    }
}
