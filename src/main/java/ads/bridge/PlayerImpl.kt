/*
 * Puts the public player interface on top of a single current playback session, a shared state
 * store, an event emitter and an ExoPlayer wrapper. Queries read from currentSource and fall back
 * to a neutral default (false, 0, -1, null, an empty list) when nothing is loaded. Commands first
 * reject calls after destroy through isDestroyed, then require a session through getSessionOrWarn,
 * and emit warnings instead of throwing. load replaces the session with one built by the playlist
 * component from playerComponent, while unload and error events dispose it. Volume, mute and
 * several track getters switch between remote and local state depending on the cast state.
 * destroyInternal tears everything down once, in a fixed order that ends with the root coroutine
 * scope.
 */
package ads.bridge

import ads.AdService
import ads.AdViewHolder
import android.net.Uri
import android.os.Handler
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.ViewGroup
import api.InternalPlayer
import audio.AudioQuality
import audiodefaults.AudioQualities
import buffer.BufferApi
import cast.CastConnectionState
import casting.CastApi
import casting.CastConnector
import casting.LifecycleHandle
import castsession.getCurrentCastSession
import clock.ClockSynchronizationService
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import component.PlayerComponent
import config.getBackgroundDisabledTrackTypes
import config.getSources
import core.BuildInfo
import core.RootCoroutineScope
import dashthumbnail.ThumbnailError
import dashthumbnail.ThumbnailFound
import dashthumbnail.getTileGrid
import deficiency.DeficiencyService
import drm.DrmSessionManagerCache
import emitter.EventListenerWrapper
import emitter.PlayerEventEmitter
import event.DestroyEvent
import event.InfoEvent
import event.PlayerActiveEvent
import event.PlayerErrorEvent
import event.PlayerWarningEvent
import event.SourceErrorEvent
import event.SourceWarningEvent
import exception.IllegalConfigurationException
import exoplayer.ExoPlayerWrapper
import exoplayer.findWindowForSource
import exoplayer.requireWindowForSource
import failure.PlayerErrorException
import failure.SourceErrorException
import helpers.toAudioQuality
import helpers.warnNoSourceLoaded
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import latency.EmptyLowLatencyApi
import media.Resolution
import media.resolutionDistance
import media.secondsToMicros
import media.secondsToMillis
import nagra.NagraConnectPreloadingService
import playlist.PlaylistConfig
import playlistapi.EmptyPlaylistApi
import preview.Thumbnail
import remote.CastManager
import result.Outcome
import routing.CastRouter
import routing.DefaultCastRouter
import source.ConfigService
import source.DefaultSource
import source.LocalVolumeProcessingService
import source.PlaybackSession
import sourceapi.PlayerSource
import state.LocalMute
import state.LocalUnmute
import state.PlayerDestroyed
import state.PlayerStore
import state.RemoteMute
import state.RemoteUnmute
import state.SelectAudioQuality
import state.SetInBackground
import state.SetLocalVolume
import state.SetRemoteVolume
import state.availableAudioQualitiesOf
import state.selectedAudioOf
import subtitle.SubtitleTracks
import util.isCastActive
import video.VideoQuality
import videodefaults.VideoQualities
import vr.VrApi
import warning.SourceWarningCode
import warning.WarningCode
import warnings.warnFeatureUnavailable
import warnings.warnIncorrectApiUsage
import kotlin.math.abs
import kotlin.reflect.KClass

// Marker for an unknown time or duration in media timelines and manifests
private const val TIME_UNSET = -9223372036854775807L

// Adaptation set type of image (thumbnail) tracks in a DASH manifest
private const val TRACK_TYPE_IMAGE = 4

/**
 * Receives every collaborator through the constructor and never creates them itself. The nullable
 * cast, ad and routing dependencies are checked at each use, so the player works without casting
 * or ads configured.
 */
internal class PlayerImpl(
    private val playerConfig: PlayerConfig,
    private val mainHandler: Handler,
    private val eventEmitter: PlayerEventEmitter,
    private val store: PlayerStore,
    private val configService: ConfigService,
    private val deficiencyService: DeficiencyService,
    private val castManager: CastManager?,
    private val limitedBufferApi: BufferApi,
    private val exoPlayer: ExoPlayerWrapper,
    private val clockSynchronizationService: ClockSynchronizationService,
    private val localVolumeProcessingService: LocalVolumeProcessingService,
    private val drmSessionManagerCache: DrmSessionManagerCache,
    private val vrApi: VrApi,
    emptyPlaylistApi: EmptyPlaylistApi,
    emptyLowLatencyApi: EmptyLowLatencyApi,
    private val adViewHolder: AdViewHolder?,
    private val auxiliaryService: AdService?,
    private val castRouter: CastRouter?,
    private var lifecycleHandle: LifecycleHandle?,
    private val castApi: CastApi?,
    private val castConnector: CastConnector?,
    private val nagraConnectPreloadingService: NagraConnectPreloadingService,
    private val rootCoroutineScope: RootCoroutineScope,
) : InternalPlayer {
    private val eventListeners = Y.g_2(9)
    /**
     * Must be assigned before load is called, because load builds the playlist component from it.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var playerComponent: PlayerComponent
    /**
     * The only live session. It is null before the first load, after unload, after an error event
     * and after destroy. Every writer sets it to null before disposing the old value.
     */
    private var currentSource: PlaybackSession? = null
    /**
     * Set only by destroyInternal and never reset, so after destroy every guarded method warns and
     * returns early.
     */
    private var destroyed = false

    init {
        // Player-level and source-level errors both unload the current session. onError passes
        // true, so a remote cast session is stopped only when the remote control config enables
        // it.
        eventEmitter.on(PlayerErrorEvent::class, ::onError)
        eventEmitter.on(SourceErrorEvent::class, ::onError)

        if (castManager != null) {
            // Starting the cast manager is launched on its own scope, so the constructor does not
            // wait for it to finish.
            castManager.scope.launch { castManager.start() }
        }

        eventEmitter.emit(InfoEvent("Player created with environment ${BuildInfo.environment} and config $playerConfig"))
    }

    private fun onError(event: ErrorEvent) {
        unload(true)
    }

    override fun isAd(): Boolean {
        return currentSource?.adAwarePlayback()?.isAd() ?: false
    }

    override fun getPlaybackVideoQuality(): VideoQuality? {
        return currentSource?.adAwarePlayback()?.getPlaybackVideoQuality()
    }

    override fun getBuffer(): BufferApi {
        // Without a session, the limited buffer API given at construction is returned, so callers
        // always receive a non-null BufferApi.
        return currentSource?.bufferApi ?: limitedBufferApi
    }

    override fun isStalled(): Boolean {
        return currentSource?.adAwarePlayback()?.isStalled() ?: false
    }

    override fun getPlaybackAudioQuality(): AudioQuality? {
        return currentSource?.adAwarePlayback()?.getPlaybackAudioQuality()
    }

    override fun castVideo() {
        if (isDestroyed("castVideo")) return

        // Casting is optional. With no cast API the call only emits a feature-unavailable warning.
        if (castApi == null) {
            warnFeatureUnavailable(eventEmitter, "Casting is not supported as it is not configured.")
            return
        }
        castApi.castVideo()
    }

    override fun isPlaying(): Boolean {
        return currentSource?.playback()?.isPlaying() ?: false
    }

    override fun isPaused(): Boolean {
        return currentSource?.playback()?.isPaused() ?: false
    }

    override fun getDuration(): Double {
        val source = currentSource
        // During an ad the ad's duration is reported. Otherwise the duration of the active source
        // is reported, and -1.0 stands in when there is no session or no known duration.
        val duration = if (source != null && source.adAwarePlayback().isAd()) {
            currentSource?.adAwarePlayback()?.getAdDuration()
        } else {
            (currentSource?.sourceProvider?.getActiveSource() as DefaultSource?)?.getDuration()
        }
        return duration ?: -1.0
    }

    override fun getCurrentTime(): Double {
        return this.currentSource?.adAwarePlayback()?.getCurrentTime() ?: 0.0
    }

    override fun getDroppedVideoFrames(): Int {
        return currentSource?.adAwarePlayback()?.getDroppedVideoFrames() ?: 0
    }

    override fun getVolume(): Int {
        val state = store.getState()
        // Only the Connected state selects the remote volume. Every other cast connection state
        // reads the local volume, which keeps the getter consistent with how setVolume, mute and
        // unmute route their actions.
        return (if (state.castConnectionState.flow.value == CastConnectionState.Connected) {
            state.remoteVolume
        } else {
            state.localVolume
        }).flow.value.volume
    }

    override fun setVolume(volume: Int) {
        if (isDestroyed("setVolume")) return

        val state = store.getState()
        // Uses the same Connected test as getVolume, so a value set here is the one read back
        // there.
        if (state.castConnectionState.flow.value == CastConnectionState.Connected) {
            store.dispatch(SetRemoteVolume(volume))
            return
        }
        store.dispatch(SetLocalVolume(volume))
    }

    override fun mute() {
        if (isDestroyed("mute")) return

        val state = store.getState()
        if (state.castConnectionState.flow.value == CastConnectionState.Connected) {
            store.dispatch(RemoteMute)
            return
        }
        store.dispatch(LocalMute)
    }

    override fun unmute() {
        if (isDestroyed("unmute")) return

        val state = store.getState()
        if (state.castConnectionState.flow.value == CastConnectionState.Connected) {
            store.dispatch(RemoteUnmute)
            return
        }
        store.dispatch(LocalUnmute)
    }

    override fun isMuted(): Boolean {
        // Reports mute state from the same remote-or-local choice that mute and unmute dispatch
        // to.
        if (store.getState().castConnectionState.flow.value == CastConnectionState.Connected) {
            return store.getState().remoteVolume.flow.value.isMuted
        }
        return store.getState().localVolume.flow.value.isMuted
    }

    override fun seek(time: Double) {
        if (isDestroyed("seek")) return

        // The checks run in a fixed order: destroyed, then session present, then ad active, then
        // live. Each failure produces its own warning, and the first failure stops the call.
        val source = getSessionOrWarn("seek") ?: return

        if (isAd()) {
            warnIncorrectApiUsage(eventEmitter, "Seeking is not allowed during an active ad.")
            return
        }

        if (isLive()) {
            // Live sources cannot be seeked. This path emits the PlayerWarningEvent with
            // WarningCode.IncorrectApiUsage directly on the emitter.
            eventEmitter.emit(PlayerWarningEvent(WarningCode.IncorrectApiUsage, "Seeking is only allowed in VoD sources."))
            return
        }

        // Negative times are clamped to zero, so seek(-5.0) seeks to 0.0. No upper bound is
        // applied here.
        val boundedTime = time.coerceAtLeast(0.0)
        source.playback().seek(boundedTime)
    }

    override fun timeShift(offset: Double) {
        if (isDestroyed("timeShift")) return

        val source = getSessionOrWarn("timeShift") ?: return

        // isLive reads the active source. When the ad-aware playback does not also report live,
        // the call does nothing and emits no warning.
        if (!isLive()) {
            warnIncorrectApiUsage(eventEmitter, "Time shifting is only allowed in live sources.")
            return
        }

        if (source.adAwarePlayback().isLive()) {
            source.adAwarePlayback().timeShift(offset)
        }
    }

    override fun getTimeShift(): Double {
        // Without a session this returns negative infinity, the same default that getMaxTimeShift
        // uses.
        val playback = currentSource?.adAwarePlayback() ?: return Double.NEGATIVE_INFINITY

        return playback.getTimeShift()
    }

    override fun isLive(): Boolean {
        // Returns false when there is no session or the active source is null. A non-DefaultSource
        // active source throws on the cast.
        val source = currentSource?.sourceProvider?.getActiveSource() as DefaultSource? ?: return false

        return source.isLive()
    }

    /**
     * Wraps the single source in a one-entry playlist config. The same config then drives option
     * storage, component creation and source-error routing.
     */
    fun load(source: DefaultSource) {
        val playlistConfig = PlaylistConfig(listOf(source))
        if (isDestroyed("load")) return

        if (playlistConfig.sources.isEmpty()) {
            throw IllegalConfigurationException("Playlist config has no sources", 0)
        }

        // The old session is detached before it is disposed, so any query made while it is being
        // torn down sees no session.
        val previousSource = currentSource
        currentSource = null
        previousSource?.dispose()

        // Playlist options are stored on the config service before the playlist component is
        // created and initialized.
        configService.playlistOptions = playlistConfig.options

        // recover turns a handled PlayerErrorException or SourceErrorException into a successful
        // result with currentSource left null, and rethrows any other error out of load. As a
        // result, the success branch below also runs after a handled error.
        val result = runCatching {
            val playlistComponent = playerComponent.playlistComponentFactory().create(playlistConfig)
            playlistComponent.initializer().initialize(playlistComponent)
            currentSource = playlistComponent.playbackSession()
        }.recover { error ->
            when (error) {
                is PlayerErrorException -> deficiencyService.eventEmitter.emit(error.errorEvent)
                is SourceErrorException -> {
                    // Source errors go to the emitter of the playlist source whose id matches
                    // error.sourceId. If no source matches, the event is dropped.
                    getSources(playlistConfig)
                        .firstOrNull { (it as DefaultSource).id == error.sourceId }
                        ?.let { (it as DefaultSource).eventEmitter }
                        ?.emit(error.event)
                }
                else -> throw error
            }
        }

        if (result.isSuccess) {
            eventEmitter.emit(PlayerActiveEvent())

            // Autoplay starts only when no cast session is active and autoplay is enabled. With
            // currentSource null, play is never called.
            if (!isCastActive(store.getState().castConnectionState.flow.value) &&
                configService.playerConfig.playbackConfig.isAutoplayEnabled
            ) {
                currentSource?.play()
            }
        }
    }

    /**
     * Returns true and emits a warning naming the caller. For example, isDestroyed("seek") after
     * destroy warns that seek has no effect. Every public command checks this first.
     */
    fun isDestroyed(methodName: String): Boolean {
        if (destroyed) {
            val logMessage = String.format("The player was destroyed and must not be used any more, therefore %s has no effect.", methodName)
            warnIncorrectApiUsage(eventEmitter, logMessage)
            return true
        }

        return false
    }

    override fun <E : Any> on(eventClass: KClass<E>, action: (E) -> Unit) {
        if (isDestroyed("on")) return

        // The listener is registered through EventListenerWrapper with false as its first
        // argument. next registers the same way but passes true.
        eventEmitter.addListener(eventClass, EventListenerWrapper(false, action), true)
    }

    fun <E : Any> next(eventClass: KClass<E>, action: ((E) -> Unit)?) {
        if (isDestroyed("next")) return

        eventEmitter.addListener(eventClass, EventListenerWrapper(true, action), true)
    }

    override fun <E : Any> off(eventClass: KClass<E>, action: (E) -> Unit) {
        if (isDestroyed("off")) return

        eventEmitter.off(eventClass, action)
    }

    override fun <E : Any> off(action: (E) -> Unit) {
        if (isDestroyed("off")) return

        eventEmitter.off(action)
    }

    // region track and quality selection
    override fun setAdViewGroup(group: ViewGroup?) {
        if (isDestroyed("setAdViewGroup")) return

        // Does nothing when no ad view holder was supplied. A null group is stored as given.
        adViewHolder?.adViewGroup = group
    }

    override fun getAvailableSubtitles(): List<SubtitleTrack> {
        val source = currentSource ?: return emptyList()
        // The OFF entry is always prepended, so the list holds at least one track whenever a
        // session exists, and is empty only when there is none.
        val subtitles = (source.sourceProvider.getActiveSource() as DefaultSource).getAvailableSubtitles()
        return listOf(SubtitleTracks.OFF) + subtitles
    }

    override fun getSubtitle(): SubtitleTrack? {
        val session = currentSource ?: return null
        var track: SubtitleTrack? = null
        val source = session.sourceProvider.getActiveSource() as DefaultSource
        val loadedState = source.loadedState
        if (loadedState != null) {
            val casting = source.isCasting()
            val sourceStore = loadedState.store
            // While casting, the remote subtitle track is reported. Locally, a forced subtitle
            // track is treated as no user selection, so OFF is reported in its place.
            if (casting) {
                track = sourceStore.getState().remoteSubtitleTrack.flow.value as SubtitleTrack?
            } else {
                val subtitleTrack = sourceStore.getState().subtitleTrack.flow.value as SubtitleTrack?
                if (subtitleTrack != null && !subtitleTrack.isForced) {
                    track = subtitleTrack
                }
            }
        }
        // OFF is returned when the source is not loaded, nothing is selected or the track is
        // forced. null is returned only when there is no session.
        return track ?: SubtitleTracks.OFF
    }

    override fun setSubtitle(trackId: String?) {
        if (isDestroyed("setSubtitle")) return

        val source = getSessionOrWarn("setSubtitle") ?: return
        val activeSource = source.sourceProvider.getActiveSource()
        (activeSource as DefaultSource).setSubtitle(if (trackId == SubtitleTracks.OFF.id) null else trackId)
    }

    override fun getAvailableAudio(): List<AudioTrack> {
        val source = currentSource ?: return emptyList()
        // Unlike subtitles, no OFF entry is added. The list is empty when there is no session.
        return (source.sourceProvider.getActiveSource() as DefaultSource).getAvailableAudio()
    }

    override fun getAudio(): AudioTrack? {
        val session = currentSource ?: return null
        var track: AudioTrack? = null
        val source = session.sourceProvider.getActiveSource() as DefaultSource
        val loadedState = source.loadedState
        if (loadedState != null) {
            val casting = source.isCasting()
            val sourceStore = loadedState.store
            // Casting reports the remote audio track. Local playback reports the track of the
            // selected audio entry from the source state, or null if nothing is selected.
            if (casting) {
                track = sourceStore.getState().remoteAudioTrack.flow.value as AudioTrack?
            } else {
                track = selectedAudioOf(sourceStore.getState())?.track
            }
        }
        return track
    }

    override fun setAudio(trackId: String) {
        if (isDestroyed("setAudio")) return

        val source = getSessionOrWarn("setAudio") ?: return
        (source.sourceProvider.getActiveSource() as DefaultSource).setAudio(trackId)
    }

    override fun getVideoQuality(): VideoQuality? {
        val session = currentSource ?: return null
        val source = session.sourceProvider.getActiveSource() as DefaultSource
        // Even this getter emits a warning while casting, and it reports AUTO regardless of what
        // is selected locally.
        if (source.isCasting()) {
            source.emitWarning("Selecting fixed video qualities is not supported while casting")
            return VideoQualities.AUTO
        }
        return source.loadedState?.store?.getState()?.videoQuality?.flow?.value as VideoQuality?
    }

    override fun setAudioQuality(qualityId: String) {
        if (isDestroyed("setAudioQuality")) return

        val session = getSessionOrWarn("setAudioQuality") ?: return
        val source = session.sourceProvider.getActiveSource() as DefaultSource
        // A source that exists but is not yet loaded has no quality state to change, so it warns
        // instead of dispatching.
        if (source.loadedState == null) {
            source.warnNotLoaded("setAudioQuality")
            return
        }
        if (source.isCasting()) {
            source.emitWarning("Selecting fixed audio qualities is not supported while casting")
            return
        }

        val audioQualityService = source.loadedState?.audioQualityService ?: return
        val sourceStore = audioQualityService.store
        // "auto" is matched case-insensitively, so "AUTO" and "Auto" both select AUTO. Any other
        // id must equal an available quality's id. An unknown id dispatches nothing and emits no
        // warning.
        val newQuality: AudioQuality? = if (qualityId.equals("auto", ignoreCase = true)) {
            AudioQualities.AUTO
        } else {
            availableAudioQualitiesOf(sourceStore.getState())?.firstOrNull { it.id == qualityId }
        }
        if (newQuality != null) {
            sourceStore.dispatcher.dispatch(SelectAudioQuality(audioQualityService.sourceId, newQuality))
        }
    }

    /**
     * Stays empty when there is no session, when casting (which also warns), or when the source is
     * not loaded.
     */
    override fun getAvailableAudioQualities(): List<AudioQuality> {
        var audioQualities: List<AudioQuality> = emptyList()
        val session = currentSource
        if (session != null) {
            val source = session.sourceProvider.getActiveSource() as DefaultSource
            if (source.isCasting()) {
                source.emitWarning("Selecting fixed audio qualities is not supported while casting")
            } else {
                val qualities = source.loadedState?.store?.getState()?.let { availableAudioQualitiesOf(it) }
                if (qualities != null) {
                    audioQualities = qualities
                }
            }
        }

        return audioQualities
    }

    override fun getAudioQuality(): AudioQuality? {
        val session = currentSource ?: return null
        val source = session.sourceProvider.getActiveSource() as DefaultSource
        if (source.isCasting()) {
            source.emitWarning("Selecting fixed audio qualities is not supported while casting")
            return AudioQualities.AUTO
        }
        val sourceState = source.loadedState?.store?.getState() ?: return null
        // Returns null when the source is not loaded or no audio is selected. Otherwise the
        // selected entry is converted to an AudioQuality.
        return selectedAudioOf(sourceState)?.let { toAudioQuality(it) }
    }

    override fun setMaxSelectableVideoQualityForViewportSize(width: Int, height: Int) {
        if (isDestroyed("setMaxSelectableVideoQualityForViewportSize")) return

        val source = getSessionOrWarn("setMaxSelectableVideoQualityForViewportSize") ?: return
        // A builder is created from the track selector's current parameters, given the viewport
        // width and height along with two boolean flags, and the rebuilt parameters are set back
        // on the selector.
        val trackSelector = source.playbackComponents.trackSelector
        val parameters = trackSelector.j()
        val builder = S2.k_2(parameters)
        builder.e = width
        builder.f = height
        builder.h = false
        builder.g = false
        trackSelector.q(S2.l_2(builder))

        val sessionCastApi = source.castApi
        // The limit has already been applied locally at this point. While casting, a warning is
        // also sent on the cast bridge's emitter, and nothing is sent when there is no bridge.
        if (sessionCastApi != null && sessionCastApi.isCasting()) {
            val castBridge = source.castBridge
            if (castBridge != null) {
                castBridge.eventEmitter.emit(
                    PlayerWarningEvent(
                        WarningCode.FeatureContextuallyUnsupported,
                        "Limiting the maximum selectable video size is not supported while connected to a cast-compatible device.",
                    ),
                )
            }
        }
    }

    override fun setVideoQuality(qualityId: String) {
        if (isDestroyed("setVideoQuality")) return

        val source = getSessionOrWarn("setVideoQuality") ?: return
        (source.sourceProvider.getActiveSource() as DefaultSource).setVideoQuality(qualityId)
    }

    /**
     * Has two paths. Manifest-embedded image tracks are used when external thumbnails are off and
     * the window carries an A2.c_2 manifest; that path always returns from inside. Otherwise, or
     * when no such manifest exists, lookup falls through to the thumbnail track.
     */
    override fun getThumbnail(time: Double): Thumbnail? {
        val source = currentSource ?: return null
        val loadedState = (source.sourceProvider.getActiveSource() as DefaultSource).loadedState ?: return null
        val thumbnailService = loadedState.thumbnailService ?: return null

        val requestedResolution = thumbnailService.resolutionState.requestedResolution.value as Resolution
        if (!thumbnailService.useExternalThumbnails) {
            val timeline = thumbnailService.player.getCurrentTimeline()
            val sourceId = thumbnailService.sourceId
            val manifest = findWindowForSource(timeline, sourceId)?.d as? A2.c_2
            if (manifest != null) {
                val window = requireWindowForSource(timeline, sourceId)
                // Index, counted within the source's window, of the period containing the requested time
                val periodIndex: Int? = run {
                    // When window.k is true, no period is searched and periodIndex stays null.
                    if (!window.k) {
                        // An unset window start counts as 0 ms, so times are measured from the
                        // start of the window.
                        val windowStartMs = window.f.takeIf { it != TIME_UNSET } ?: 0L
                        val period = n2.K_2()
                        (window.o..window.p).forEachIndexed { index, timelinePeriodIndex ->
                            val timelinePeriod = timeline.f(timelinePeriodIndex, period, false)
                            // The requested seconds become milliseconds relative to the window
                            // start. For example, time 30.0 with a window start of 10000 ms gives
                            // 20000 ms.
                            val timeMs = secondsToMillis(time) - windowStartMs
                            // A period matches when its start is at or before the time and either
                            // its duration is unset or start plus duration reaches the time. The
                            // bounds are inclusive, so a time exactly on a boundary picks the
                            // earlier period, and the first match wins.
                            if (q2.x_2.f0(timelinePeriod.e) <= timeMs) {
                                if (q2.x_2.f0(timelinePeriod.d) == TIME_UNSET) {
                                    // The index returned is the position within
                                    // window.o..window.p, not the absolute timeline period index,
                                    // and it is later used to index the manifest.
                                    return@run index
                                }
                                val periodStartMs = q2.x_2.f0(timelinePeriod.e)
                                if (q2.x_2.f0(timelinePeriod.d) + periodStartMs >= timeMs) {
                                    return@run index
                                }
                            }
                        }
                    }
                    null
                }

                // When no period contains the time, the method returns null without emitting a
                // warning.
                if (periodIndex != null) {
                    val selectBaseUrl = thumbnailService.baseUrlSelector::selectBaseUrl
                    val parseResult: Outcome
                    // An index outside the manifest's period list becomes a ThumbnailError, which
                    // is reported as a source warning below.
                    if (periodIndex >= 0 && periodIndex < manifest.m.size) {
                        val period = manifest.a(periodIndex)
                        // A period without an image adaptation set is not an error.
                        // ThumbnailFound(null) makes the method return null silently.
                        val imageAdaptationSet = period.c.firstOrNull { it.b == TRACK_TYPE_IMAGE }
                        if (imageAdaptationSet == null) {
                            parseResult = ThumbnailFound(null)
                        } else {
                            // Only representations of type A2.k_2 whose format's n passes n2.B_2.m
                            // are considered.
                            val imageRepresentations = imageAdaptationSet.c
                                .filterIsInstance<A2.k_2>()
                                .filter { n2.B_2.m(it.b.n) }
                            val periodDurationUs = manifest.c(periodIndex)
                            // The availability start is converted from milliseconds to seconds,
                            // and counts as 0.0 when unset. For example, a period.b of 60000 with
                            // no availability start puts the period start at 60.0 s.
                            val availabilityStartSeconds = manifest.a.takeIf { it != TIME_UNSET }?.let { it / 1000.0 } ?: 0.0
                            val periodStartSeconds = period.b / 1000.0 + availabilityStartSeconds
                            // The time must fall within the period's start and end in seconds,
                            // inclusive. An unset period duration leaves the range open-ended.
                            if (time >= periodStartSeconds &&
                                (periodDurationUs == TIME_UNSET || time <= periodDurationUs / 1E06 + periodStartSeconds)
                            ) {
                                // Each representation's tile size is its format.v divided by the
                                // grid columns and its format.w divided by the rows, using integer
                                // division. For example, 1000 and 600 on a 10 by 6 grid give 100
                                // by 100.
                                val candidates = imageRepresentations.map { representation ->
                                    val (columns, rows) = getTileGrid(representation)
                                    val format = representation.b
                                    Resolution(format.v / columns, format.w / rows) to representation
                                }
                                // Picks the tile size nearest the requested resolution by
                                // resolutionDistance. On ties, minByOrNull keeps the first. An
                                // empty list yields the error below.
                                val closest = candidates.minByOrNull { resolutionDistance(it.first, requestedResolution) }
                                if (closest == null) {
                                    parseResult = ThumbnailError("Unable to retrieve DASH image adaptation thumbnail: No valid representation in image adaptation.")
                                } else {
                                    val (tileResolution, representation) = closest
                                    // The segment lookup uses the time in microseconds relative to
                                    // the period start, not the absolute time.
                                    val segmentTimeUs = secondsToMicros(time) - secondsToMicros(periodStartSeconds)
                                    val segmentNum = representation.i.f(segmentTimeUs, periodDurationUs)
                                    val segmentIndex = representation.i
                                    val segmentDurationSeconds = segmentIndex.e(segmentNum, TIME_UNSET) / 1E06
                                    val segmentStartSeconds = segmentIndex.g(segmentNum) / 1E06 + periodStartSeconds
                                    val (columns, rows) = getTileGrid(representation)
                                    val segmentUri = segmentIndex.h(representation, segmentNum)
                                    val baseUrls = representation.c
                                    val url = q2.b_2.x(selectBaseUrl(baseUrls), segmentUri.c)
                                    // The segment is divided evenly into rows times columns tiles
                                    // in row-major order. For example, with a 50 s segment on a 5
                                    // by 5 grid, each tile lasts 2.0 s. Time 57 with a segment
                                    // start of 40 gives tile 8, which is column 3 and row 1,
                                    // spanning 56 to 58 s.
                                    val tileDuration = segmentDurationSeconds / (rows * columns)
                                    val tileIndex = ((time - segmentStartSeconds) / tileDuration).toInt()
                                    val column = tileIndex % columns
                                    val tileWidth = tileResolution.width
                                    val row = tileIndex / columns
                                    val tileHeight = tileResolution.height
                                    val uri = Uri.parse(url)
                                    val thumbnail = Thumbnail(
                                        tileIndex * tileDuration + segmentStartSeconds,
                                        (1 + tileIndex) * tileDuration + segmentStartSeconds,
                                        column * tileWidth,
                                        row * tileHeight,
                                        tileWidth,
                                        tileHeight,
                                        uri,
                                        url,
                                    )
                                    parseResult = ThumbnailFound(thumbnail)
                                }
                            } else {
                                parseResult = ThumbnailError(
                                    String.format(
                                        "Unable to retrieve DASH image adaptation thumbnail: Requested time %s is not within a period.",
                                        time,
                                    ),
                                )
                            }
                        }
                    } else {
                        parseResult = ThumbnailError("Unable to retrieve DASH image adaptation thumbnail: Invalid period index.")
                    }

                    // A ThumbnailError is reported as a ThumbnailParsingFailed source warning on
                    // the service's error reporter, and the caller receives null.
                    return when (parseResult) {
                        is ThumbnailFound -> parseResult.thumbnail
                        is ThumbnailError -> {
                            val warning = SourceWarningEvent(SourceWarningCode.ThumbnailParsingFailed, parseResult.message)
                            thumbnailService.errorReporter.eventEmitter.emit(warning)
                            null
                        }
                    }
                }
                return null
            }
        }

        val thumbnails = thumbnailService.thumbnailTrackState.thumbnailTrack?.getThumbnails()
        if (thumbnails != null) {
            // binarySearch expects the thumbnails sorted by time. The comparator reports 0 for any
            // thumbnail whose start to end range contains the time, inclusive at both ends.
            val index = thumbnails.binarySearch { thumbnail ->
                when {
                    thumbnail.end < time -> -1
                    thumbnail.start > time -> 1
                    else -> 0
                }
            }
            if (index >= 0) {
                // Adjacent thumbnails can share a boundary. For [0,10] and [10,20] at time 10, the
                // search may land on the second, and the first is then preferred. Only one step
                // back is checked.
                if (index > 0) {
                    val previousIndex = index - 1
                    if (thumbnails[previousIndex].end >= time) {
                        return thumbnails[previousIndex]
                    }
                }
                return thumbnails[index]
            }
            // A missing key yields minus the insertion point minus one. An absolute value of size
            // + 1 means the time lies after the last thumbnail's end, so the last thumbnail is
            // returned. For example, with 3 thumbnails the search returns -4.
            if (abs(index) == thumbnails.size + 1) {
                return thumbnails.last()
            }
        }
        // Times before the first thumbnail, or in a gap between thumbnails, yield null.
        return null
    }

    // endregion

    fun destroyInternal() {
        // Repeated calls return silently. The flag is set before any teardown, so calls made
        // during teardown are rejected by isDestroyed.
        if (destroyed) return

        destroyed = true

        // The store and the listeners learn about destruction before the session and services are
        // disposed, so DestroyEvent handlers still run while the session exists.
        store.dispatch(PlayerDestroyed)
        eventEmitter.emit(DestroyEvent())

        val source = currentSource
        currentSource = null
        source?.dispose()

        castManager?.dispose()

        auxiliaryService?.dispose()

        // This cast assumes the default router. Any other CastRouter implementation throws
        // ClassCastException here.
        if (castRouter != null) {
            (castRouter as DefaultCastRouter).dispose()
        }

        clockSynchronizationService.dispose()
        localVolumeProcessingService.dispose()

        lifecycleHandle?.dispose()
        lifecycleHandle = null

        castConnector?.dispose()

        nagraConnectPreloadingService.dispose()

        // For every cached DRM session manager, each session reference gets a(null) and the
        // reference list is cleared before the manager is released. Afterwards the cache itself is
        // emptied.
        val drmSessionManagers = drmSessionManagerCache.sessionManagers
        for (drmSessionManager in drmSessionManagers.values) {
            val sessionReferences = drmSessionManager.sessionReferences
            for (reference in sessionReferences) {
                reference.a(null)
            }
            sessionReferences.clear()

            drmSessionManager.release()
        }
        drmSessionManagers.clear()

        // Tear down the ExoPlayer wrapper: stop its work and detach every registered listener
        exoPlayer.isReleased = true
        // The wrapper is marked released and its scope and disposable are stopped before listeners
        // are detached and the player release is queued. The listener sets are emptied only after
        // release has been queued.
        exoPlayer.scope.cancel()
        exoPlayer.disposable.dispose()
        for (listener in exoPlayer.analyticsListeners) {
            val player = exoPlayer.player
            player.o1()
            player.s.f.l(listener)
        }
        for (listener in exoPlayer.playerListeners) {
            val player = exoPlayer.player
            player.o1()
            player.n.l(listener)
        }
        exoPlayer.execute { exoPlayer.player.release() }
        exoPlayer.analyticsListeners = emptySet()
        exoPlayer.playerListeners = emptySet()

        // The root scope is cancelled last, after every service that may run on it has been
        // disposed.
        rootCoroutineScope.cancel()
    }

    override fun setTextureView(textureView: TextureView?) {
        if (isDestroyed("setTextureView")) return
        // Only one video output is kept. Setting the texture view clears the stored surface and
        // surface holder, and the player call goes through execute.
        exoPlayer.textureView = textureView
        exoPlayer.surface = null
        exoPlayer.surfaceHolder = null
        exoPlayer.execute { exoPlayer.player.setVideoTextureView(textureView) }
    }

    override fun setSurface(surfaceHolder: SurfaceHolder?) {
        if (isDestroyed("setSurface")) return
        // Stores the holder and clears the other two outputs so the wrapper records a single
        // current target.
        exoPlayer.surfaceHolder = surfaceHolder
        exoPlayer.surface = null
        exoPlayer.textureView = null
        exoPlayer.execute { exoPlayer.player.setVideoSurfaceHolder(surfaceHolder) }
    }

    override fun setSurface(surface: Surface?) {
        if (isDestroyed("setSurface")) return
        // Stores the raw surface and clears the holder and texture view, mirroring the other two
        // setters.
        exoPlayer.surface = surface
        exoPlayer.surfaceHolder = null
        exoPlayer.textureView = null
        exoPlayer.execute { exoPlayer.player.setVideoSurface(surface) }
    }

    override fun castStop() {
        if (isDestroyed("castStop")) return

        if (castApi == null) {
            warnFeatureUnavailable(eventEmitter, "Casting is not supported as it is not configured.")
            return
        }
        castApi.castStop()
    }

    override fun getSource(): PlayerSource? {
        // Returns the active source of the session, or null without one.
        return currentSource?.sourceProvider?.getActiveSource()
    }

    override fun getPlaybackSpeed(): Float {
        return currentSource?.adAwarePlayback()?.getPlaybackSpeed() ?: 1.0f
    }

    override fun setPlaybackSpeed(speed: Float) {
        val source = currentSource ?: return
        // The speed is applied to remote playback when the session has a cast bridge with one, and
        // always to the local player. Without a session, the call does nothing and emits no
        // warning.
        source.castBridge?.remotePlayback?.setPlaybackSpeed(speed)
        source.playbackComponents.player.setPlaybackSpeed(speed)
    }

    override fun getMaxTimeShift(): Double {
        return currentSource?.adAwarePlayback()?.getMaxTimeShift() ?: Double.NEGATIVE_INFINITY
    }

    override fun pause() {
        if (isDestroyed("pause")) return
        val source = getSessionOrWarn("pause") ?: return
        source.pause()
    }

    override fun play() {
        if (isDestroyed("play")) return
        val source = getSessionOrWarn("play") ?: return
        source.play()
    }

    override fun getConfig(): PlayerConfig {
        // After destroy, the config given at construction is returned instead of the config
        // service's current one.
        if (destroyed) {
            return playerConfig
        }
        return configService.playerConfig
    }

    override fun getVr(): VrApi {
        // Falls back to the VR API given at construction when there is no session or it has no VR
        // service.
        return currentSource?.vrService ?: vrApi
    }

    override fun destroy() {
        // Going through isDestroyed makes a second destroy call warn, whereas a repeated
        // destroyInternal call returns quietly.
        if (isDestroyed("destroy")) return
        this.destroyInternal()
    }

    override fun isCasting(): Boolean {
        // Reports false after destroy or when casting is not configured.
        return !destroyed && castApi?.isCasting() == true
    }

    override fun isCastAvailable(): Boolean {
        return !destroyed && castApi?.isCastAvailable() == true
    }

    override fun skipAd() {
        if (isDestroyed("skipAd")) return
        val source = getSessionOrWarn("skipAd") ?: return
        source.adAwarePlayback().skipAd()
    }

    override fun onStart() {
        if (isDestroyed("onStart")) return
        // Re-enables the track types that onStop disabled in the background. When the tweaks
        // config lists none, the player is not touched.
        val trackTypes = getBackgroundDisabledTrackTypes(playerConfig.tweaksConfig)
        if (trackTypes.isNotEmpty()) {
            exoPlayer.execute { exoPlayer.setTrackTypesDisabled(trackTypes, false) }
        }

        store.dispatch(SetInBackground(false))
    }

    override fun onResume() {
        if (isDestroyed("onResume")) return
        // Leaves background mode and resumes playback only when an ad is active, so regular
        // content stays paused after returning.
        this.store.dispatch(SetInBackground(false))
        val source = currentSource
        if (source != null && source.adAwarePlayback().isAd()) {
            currentSource?.play()
        }
    }

    override fun onPause() {
    }

    override fun onStop() {
        if (!isDestroyed("onStop")) {
            // The background flag is set before track types are disabled and playback is paused.
            store.dispatch(SetInBackground(true))

            val trackTypes = getBackgroundDisabledTrackTypes(playerConfig.tweaksConfig)
            if (trackTypes.isNotEmpty()) {
                exoPlayer.execute { exoPlayer.setTrackTypesDisabled(trackTypes, true) }
            }

            // Playback is paused when the session is playing while cast is Disconnected, or when
            // an ad is active whatever the cast state. In all other cases the method returns
            // early.
            val isDisconnected = store.getState().castConnectionState.flow.value == CastConnectionState.Disconnected
            val source = currentSource
            if (source == null || !source.playback().isPlaying() || !isDisconnected) {
                val current = currentSource
                if (current == null || !current.adAwarePlayback().isAd()) {
                    return
                }
            }
            currentSource?.pause()
        }
    }

    /**
     * Emits a no-source warning naming the caller when there is no session, but still returns
     * null, so callers must return on null.
     */
    fun getSessionOrWarn(methodName: String): PlaybackSession? {
        val source = currentSource
        if (source == null) {
            warnNoSourceLoaded(eventEmitter, methodName)
        }
        return source
    }

    /**
     * Unloads the current source. When [onlyIfConfigured] is set, remote cast playback is only
     * stopped if the player configuration asks for it.
     */
    fun unload(onlyIfConfigured: Boolean) {
        if (isDestroyed("unload")) return
        val source = getSessionOrWarn("unload") ?: return

        // With onlyIfConfigured false, remote playback is always stopped. With true, it stops only
        // when the remote control config enables it. getConfig falls back to the constructor
        // config after destroy.
        if (!onlyIfConfigured || getConfig().remoteControlConfig.isStopRemotePlaybackEnabled) {
            val castBridge = source.castBridge
            if (castBridge != null) {
                // Stops the remote media client of the current cast session when one exists.
                // Without a cast bridge or a session, nothing is sent.
                getCurrentCastSession(castBridge.castContext)?.remoteMediaClient?.stop()
            }
        }

        // Clears the session before disposing it, the same order used by load and destroyInternal.
        val previousSource = currentSource
        currentSource = null
        previousSource?.dispose()
    }
}
