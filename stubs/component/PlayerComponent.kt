// Stand-in for the Bitmovin player SDK's player and playlist components, which build a playback session (DefaultPlayer) for a playlist.
package component

import playlist.PlaylistConfig
import source.PlaybackSession

internal interface PlayerComponent {
    fun playlistComponentFactory(): PlaylistComponentFactory
}

internal fun interface PlaylistComponentFactory {
    fun create(playlistConfig: PlaylistConfig): PlaylistComponent
}

internal interface PlaylistComponent {
    fun initializer(): PlaylistInitializer
    fun playbackSession(): PlaybackSession
}

internal fun interface PlaylistInitializer {
    fun initialize(component: PlaylistComponent)
}

/**
 * The player component that create gives its internal player until the SDK's root graph does: each playlist component's
 * session is the DefaultPlayer that app/collect/PlayerServiceFactory.java builds from the parts made here (plain parts
 * of the player SDK, over a player that decodes nothing); its initializer attaches the playlist's sources and makes the
 * first one active.
 */
internal class SessionComponents(
    private val context: android.content.Context,
    private val playerConfig: com.bitmovin.player.api.PlayerConfig,
    private val handler: android.os.Handler,
    private val eventEmitter: emitter.PlayerEventEmitter,
) : PlayerComponent, PlaylistComponentFactory {
    override fun playlistComponentFactory(): PlaylistComponentFactory = this

    override fun create(playlistConfig: PlaylistConfig): PlaylistComponent {
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Unconfined)
        val playbackStore = store.PlaybackContext()
        val state = playback.store.PlaybackContext()
        val playerScope = object : core.PlayerScope {
            override val coroutineContext = scope.coroutineContext
        }
        val registry = app.collect.SourceRegistry(eventEmitter, store.PlayerStore(), playlistConfig, playerConfig)
        val sourceState = app.state.PlaybackContext()
        val sourceProvider = app.collect.SourceProvider(sourceState, registry)
        val exoPlayer = exoplayer.ExoPlayerWrapper()
        val controls = IdleControls()
        val translator = time.PlaybackTimeTranslator()
        // The local player's VR controller asks for the active source, so the session is built once the initializer has run.
        val player by lazy {
            val localPlayer = app.collect.local.PlaybackController(
                session.PlaybackContext(), eventEmitter, source.ConfigService(context, playerConfig), playback.TimeService(), playback.AdaptationSet(),
                playback.PlaybackTimeTracker(scope, state, playerConfig, eventEmitter), controls, app.playback.ads.AdPolicy(),
                buffering.ChunkPolicy(), live.LiveEdgeEstimator(), ads.playback.AdsPlaybackState(), ads.playback.AdsPlaybackController(),
                buffering.SeekController(), cache.SegmentCache(),
                app.player.PlayerComponent(playerConfig, app.store.SourceRegistry(), app.collect.ExoPlayerErrorTranslator(), sourceProvider, app.player.SourceListener()),
                clock.ClockSource(), vr.VrController(eventEmitter, sourceProvider, orientation.ContextStore(), vr.NoOpVrApi(), vr.VrRendererHolder(null)),
                object : subtitles.SubtitleRenderer {
                    override fun updateStart(time: Double) {}
                    override fun updateEnd(time: Double) {}
                },
                abr.BitrateEstimator(), config.PlayerConfigHolder(),
            )
            val castContext = com.google.android.gms.cast.framework.CastContext.getSharedInstance(context)
            val remoteSourceLoader = castmessaging.RemoteSourceLoader()
            val remotePlayer = app.collect.CastPlaybackAdapter(
                playbackStore, sourceProvider, remoteSourceLoader, castContext, castmessaging.CastMessagingService(castContext, handler), handler,
                eventEmitter, source.ConfigService(context, playerConfig),
            )
            val castController = app.collect.CastPlaybackController(
                remotePlayer, cast.CastSessionObserver(), app.collect.NoOpService(), cast.MediaQueueObserver(castContext, scope),
                app.collect.NoOpService(), app.collect.NoOpService(), app.collect.NoOpService(), app.collect.NoOpService(),
                app.collect.NoOpService(), app.collect.NoOpService(), app.collect.NoOpService(),
            )
            val seeker = app.collect.TimeShiftSeeker(I9.v_2(), A9.r0_2(), S9.f_2())
            val factory = app.collect.PlayerServiceFactory(
                of(playlistConfig), of(playbackStore), of(eventEmitter), of(registry), of(sourceProvider),
                of(app.collect.PlayerComponents(
                    eventEmitter, playerConfig, sourceProvider, app.trackselection.PlayerTrackSelector(), app.trackselection.AdaptationLogic(),
                    app.trackselection.TrackSelectionFactory(), app.trackselection.AdaptiveTrackSelectionParameterConfigurator(), exoPlayer,
                    app.deficiency.AdsConfig(),
                )),
                of(localPlayer), of(extension.OptionalService()), of(playlist.transition.CastConfig()),
                of(app.collect.PlaybackStateSynchronizer(I9.v_2(), x8.c_2(), y8.p_2())),
                of(app.collect.PlaybackSync(scope, playbackStore, eventEmitter, controls, null, translator)),
                of(playback.PlayheadModeHandler(scope, state, eventEmitter, sourceProvider, exoPlayer, translator)),
                of(playlist.transition.PlaylistAccess()), of(buffer.BufferApi()), of(buffer.settings.BufferSettingsProcessor()),
                of(playback.metadata.emsg.PlayerMetadataManager(scope, state, eventEmitter, sourceProvider, exoPlayer, playback.exoplayer.RendererReportProcessor())),
                of(period.ActivePeriodTranslator()), of(quality.QualityTranslator()),
                of(app.playback.ads.SubtitleTrackSyncer(state, playerScope, app.playback.ads.SubtitleCueSync(state, eventEmitter, exoPlayer))),
                of(translator),
                of(app.collect.LiveStartOffsetController(
                    seeker.store, seeker.sourceProvider, y9.a_2(scope.coroutineContext), seeker, S9.l_2(), seeker.timeService,
                    A9.p0_2(seeker, com.bitmovin.player.api.SeekMode.Exact),
                )),
                of(cast.CastHandler(handler, eventEmitter)), of(cast.RemoteSourceLoader()), of(castController), of(null),
                of(app.playback.ads.ExternalSubtitleService()), of(remote.ExtraService()),
            )
            factory.get() as app.collect.DefaultPlayer
        }
        return object : PlaylistComponent {
            override fun initializer() = PlaylistInitializer {
                registry.attachPlaybackSession(
                    session.PlayerComponentHolder(session.SourceComponentFactory(4, session.PlayerComponentImpl(), session.PlaybackSessionComponentImpl())),
                )
                // Each source is attached to this player (its media source: none is decoded), and the first is active.
                registry.sources.forEach { it.attachment = it.attachment ?: source.SourceAttachment({ null }) }
                sourceState.playbackState.activeSourceId.state.value = registry.sources.first().sourceId
            }

            override fun playbackSession(): source.PlaybackSession = player
        }
    }

    private fun <T> of(value: T): inject.Provider2<T> = object : inject.Provider2<T> {
        override fun get(): T = value
    }
}

/** The SDK's local player controls as the playback sync and local player take them: they keep what they are given. */
private class IdleControls : app.collect.PlayerControls {
    var speed = 1.0f
    /**
     * The index is always 0 and isLive always false here. Play, pause, stop, the seeks, loadSource
     * and timeShift change nothing, whereas the player SDK's local controls act on the loaded
     * source.
     */
    override fun getCurrentIndex(): Int = 0
    override fun getPlaybackSpeed(): Float = speed
    override fun isLive(): Boolean = false
    override fun loadSource(sourceListener: app.collect.SourceListener, position: Double) {}
    override fun pause() {}
    override fun play() {}
    override fun seek(position: Double) {}
    override fun seekRelative(position: Double, exact: Boolean) {}
    override fun seekTo(position: Double, exact: Boolean) {}
    override fun seekWithMode(seekMode: com.bitmovin.player.api.SeekMode) {}
    override fun setPlaybackSpeed(speed: Float) {
        this.speed = speed
    }
    override fun stop() {}
    override fun timeShift(offset: Double) {}
}
