/*
 * Drives a Brightcove video player screen. It reads the current media from saved state and fetches
 * a playback token for it. It then either asks the media repository for a direct stream URL or
 * queries the Brightcove catalog, and turns the returned video into a LoadVideo effect that
 * carries ad and skip cue points. UI events arrive through onEvent and are folded into uiState.
 * Some events also save progress, start a hide-controls timer or emit commands on the private
 * event emitter. Loading failures set isError and publish a LoadState through loadState. Each
 * media load rebuilds the analytics parameters, whose position is then kept current by playhead
 * events.
 */
package app.player3

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.assets.repository.ContentRepository
import app.base.BaseViewModel
import app.cast.CastCustomData
import app.data.ContentTokenProvider
import app.data.EpisodeRepository
import app.data.FirebaseConfigHolder
import app.data.MediaRepository
import app.data.PlaybackUrlConfigV2
import app.data.SessionRepository
import app.data.UserRepository
import app.di.SessionHolder
import app.locator.analyticsManager
import app.mapper.toAnalyticsMap
import app.network.VideoSourceRepository
import app.network.model.ConnectionFailure
import app.playback.PlaybackConfigV2
import app.player4.BrightcoveAuthTokenFetched
import app.player4.CastStateChanged
import app.player4.ConnectionIdle
import app.player4.ControlsVisibilityChanged
import app.player4.ErrorVisibilityChanged
import app.player4.FullScreenChanged
import app.player4.Idle
import app.player4.LoadState
import app.player4.LoadVideo
import app.player4.OnShareClicked
import app.player4.PlaybackStateReady
import app.player4.PlayerEvent
import app.player4.RetryClicked
import app.player4.SaveProgress
import app.player4.ScheduleHideControls
import app.player4.SettingsVisibilityChanged
import app.player4.SetupCastCustomData
import app.player4.TrackSelected
import app.player4.TracksChanged
import app.player4.UpNextChanged
import app.player4.ToggleEvent
import app.share.shareAsset
import app.theme.toPlayerColors
import app.tracking.AnalyticsManagerImpl
import app.tracking.ShareLevel
import app.tracking.events.SubtitleChangedEvent
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Media
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Program
import app1001.common.domain.model.Show
import app1001.common.domain.model.Trailer
import app1001.common.domain.model.TrailerMedia
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.subscription.isFree
import com.brightcove.player.Sdk
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.event.EventListener
import com.brightcove.player.model.CuePoint
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.player.network.HttpRequestConfig
import com.brightcove.player.util.Objects
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import playerlayout.DefaultLayout
import playerlayout.PlayerLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.BufferedDurationUpdated
import playback.TrackInfoUpdated
import playback.VideoPosition
import timber.log.Timber

/**
 * The opt-in is needed because mapLatest is an experimental coroutines API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PlayerViewModel @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    applicationContext: SessionHolder,
    savedStateHandle: SavedStateHandle,
    private val sessionRepository: SessionRepository,
    private val catalog: Catalog,
    val appInfo: AppInfo,
    private val configRepository: EpisodeRepository,
    userRepository: UserRepository,
    private val storage: ContentRepository,
    private val connectivityManager: VideoSourceRepository,
    private val mediaRepository: MediaRepository,
    val deviceInfo: DeviceInfo,
    private val repo: PlaybackConfigV2,
    private val playbackUrlConfigRepository: PlaybackUrlConfigV2,
    private val videoRepository: ContentTokenProvider,
    private val trackingHelper: AnalyticsTracker,
    private val pageRepository: PlaybackUrlConfigV2,
    configHolder: FirebaseConfigHolder
) : BaseViewModel<PlayerViewState>() {

    /**
     * Holds the running video load, so that a new loadCurrentMedia call cancels the previous one
     * before starting its own.
     */
    private var mediaJob: Job? = null
    /**
     * Only the most recent progress save is kept; a save still running is cancelled when a newer
     * SaveProgress event arrives.
     */
    private var progressJob: Job? = null
    var loadJob: Job? = null
    /**
     * Holds the pending hide-controls timer. Both a new ScheduleHideControls event and
     * RetryClicked cancel it.
     */
    private var eventJob: Job? = null

    init {
        userRepository.authState()
            .mapLatest { it }
            .stateIn(viewModelScope, SharingStarted.Lazily, AuthState.Anonymous)
    }

    // --- Plain Kotlin side-effects to push into Brightcove ---
    var eventEmitter: EventEmitter = EventEmitterImpl()
    /**
     * Progress saves run here on the injected dispatcher. The SupervisorJob keeps one failed save
     * from cancelling the others, and this scope is not a child of viewModelScope.
     */
    val ioScope = CoroutineScope(ioDispatcher + SupervisorJob())

    /**
     * Started eagerly so that buildVideo can read the login state synchronously; it reports
     * Anonymous until the repository emits.
     */
    val authState: StateFlow<AuthState> = userRepository.authState()
        .mapLatest { it }
        .stateIn(viewModelScope, SharingStarted.Eagerly, AuthState.Anonymous)

    /**
     * Theme arguments from saved state. When they are absent, an empty map is passed to
     * toPlayerColors.
     */
    private val theme: Map<String, Any> = savedStateHandle.get<Map<String, Any>>("KEY_ARG_THEME") ?: emptyMap()

    /**
     * Read synchronously through value for the delivery rule, cue point fallback, skip delays and
     * cast keys. Every emission also triggers loadCurrentMedia from init.
     */
    val mikaConfigFlow = configHolder.configStore.mikaConfiguration

    private val backgroundScope = CoroutineScope(ioDispatcher + SupervisorJob())

    /**
     * Seeded with the repository's current value so that buildVideo has a content type before the
     * first emission. isFree on this value decides whether ad cue points are pushed to the player.
     */
    private val premiumContentTypeState: StateFlow<Int> =
        repo.premiumContentType.stateIn(viewModelScope, SharingStarted.Eagerly, repo.currentPremiumContentType())

    /**
     * Initial screen state: colors derived from the theme map, media from saved state, the
     * user plan from the playback config, and whether a network is up now (the catalog listener
     * may read it before observePlayback follows the status).
     */
    override val uiState: MutableStateFlow<PlayerViewState> = MutableStateFlow(
        PlayerViewState(
            theme = toPlayerColors(theme),
            media = savedStateHandle.get<Media>("KEY_ARG_MEDIA"),
            userPlan = repo.userPlan(),
            networkAvailable = connectivityManager.statusOf(connectivityManager.manager) != ConnectionFailure,
        )
    )

    /**
     * Starts as Idle and goes back to Idle whenever a token is fetched. updateLoadingState moves
     * it to ConnectionIdle or PlaybackStateReady.
     */
    internal val pendingRequest = MutableStateFlow<LoadState>(Idle)
    val loadState: StateFlow<LoadState> = pendingRequest.asStateFlow()

    /**
     * Seeded with the connectivity status read at construction, so its value is meaningful before
     * the status flow first emits. loadVideo compares it with ConnectionFailure.
     */
    val networkState = connectivityManager.status.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        connectivityManager.statusOf(connectivityManager.manager)
    )

    // ---- Analytics properties ----
    val analyticsParams = LinkedHashMap<String, String>()

    /**
     * A single listener instance that forwards player events to onPlayheadUpdate.
     */
    private val playheadListener = EventListener { onPlayheadUpdate(it) }

    /**
     * The user refresh completes before page content is fetched, because both run in one
     * coroutine.
     */
    init {
        viewModelScope.launch {
            userRepository.refresh(applicationContext)
            fetchPageContent()
        }
        // Each player-settings emission refreshes the session. The mapped value is discarded;
        // launchIn only keeps the collection alive for the life of viewModelScope.
        configHolder.configStore.playerSettings
            .map { syncPlayerData() }
            .launchIn(viewModelScope)
        // Each configuration emission reloads the current media, so delivery rule and cue point
        // settings from a newer config take effect.
        mikaConfigFlow
            .map { loadCurrentMedia() }
            .launchIn(viewModelScope)
    }

    /**
     * Callback for catalog lookups started by loadVideo.
     */
    private val playerListener get() = object : VideoListener() {
        override fun onVideo(video: Video) {
            // The looked-up video is wrapped with cue points by buildVideo and sent as a LoadVideo
            // effect.
            sendEffect(buildVideo(video))
        }

        // The catalog errors themselves are ignored. The resulting state depends only on the
        // connectivity status read at callback time: ConnectionIdle when the connection failed,
        // PlaybackStateReady otherwise.
        override fun onError(errors: List<CatalogError>) {
            updateLoadingState(
                if (connectivityManager.statusOf(connectivityManager.manager) == ConnectionFailure)
                    ConnectionIdle
                else
                    PlaybackStateReady
            )
        }
    }

    /**
     * Returns without any effect when there is no media or asset.
     */
    fun loadCurrentMedia() {
        val asset = state.value.media?.asset ?: return
        // Marks when this load attempt began.
        uiState.update { it.copy(startTime = System.currentTimeMillis()) }
        Timber.tag("media")
        Timber.e(asset.id)
        // streamUrl repeats the asset's playbackUrl, or is empty when the analytics map has none.
        val currentParams = asset.toAnalyticsMap().toMutableMap()
        val encodedPlaybackUrl = currentParams["playbackUrl"]
        currentParams["streamUrl"] = encodedPlaybackUrl ?: ""
        currentParams["fullScreen"] = "true"

        // The map is cleared first so that keys from a previous asset do not linger. Because
        // playerInfoParams is on the right of the plus, it wins for any shared key.
        analyticsParams.clear()
        analyticsParams.putAll(currentParams + playerInfoParams)

        // Cancelling first means a retry or a config change never leaves two loads racing for the
        // same effects.
        mediaJob?.cancel()
        mediaJob = viewModelScope.launch {
            loadVideo(videoId = asset.brightcoveVideoId)
        }
    }

    /**
     * The token result is checked twice: a success starts the load, and a failure updates the
     * loading state.
     */
    internal suspend fun loadVideo(videoId: String) {
        val tokenResult = videoRepository.fetch(videoId)
        tokenResult.getOrNull()?.let { sessionToken ->
            pendingRequest.update { Idle }
            val asset = state.value.media?.asset
            // Assets whose premium content type passes isRoya skip the catalog and use a stream
            // URL resolved from the external channel. A failure on that path is logged and
            // updates the loading state.
            if (asset != null && asset.premiumContentType.isRoya()) {
                val externalChannelId = asset.externalChannelId
                run {
                    mediaRepository.getVideoUrl(externalChannelId)
                        .onSuccess { url -> sendEffect(LoadVideo(Video.createVideo(url))) }
                        .onFailure {
                            if (it !is CancellationException) {
                                Timber.e(it)
                                updateLoadingState(
                                    if (networkState.value == ConnectionFailure)
                                        ConnectionIdle
                                    else
                                        PlaybackStateReady
                                )
                            }
                        }
                }
            } else {
                // Otherwise the player first receives the token as an effect, and the catalog
                // lookup then uses the same token as its authorization.
                val deliveryRuleId = mikaConfigFlow.value.deliveryRuleId
                sendEffect(BrightcoveAuthTokenFetched(sessionToken))
                val httpConfig = HttpRequestConfig.Builder()
                    .apply {
                        // config_id is added only for a non-empty delivery rule, so an unset rule
                        // sends no parameter.
                        if (deliveryRuleId.isNotEmpty())
                            addQueryParameter("config_id", deliveryRuleId)
                    }
                    .setBrightcoveAuthorizationToken(sessionToken)
                    .build()
                // The result arrives asynchronously on BrightcoveVideoListener, either through onVideo or
                // through onError.
                catalog.findVideoByID(videoId, httpConfig, BrightcoveVideoListener(this, connectivityManager, 1))
            }
        }
        tokenResult.exceptionOrNull()?.let { ex ->
            if (ex !is CancellationException) {
                Timber.e(ex)
                updateLoadingState(
                    if (networkState.value == ConnectionFailure)
                        ConnectionIdle
                    else
                        PlaybackStateReady
                )
            }
        }
    }

    /**
     * Failures are logged and swallowed so that the settings collection started in init keeps
     * running.
     */
    private suspend fun syncPlayerData() {
        runCatching {
            withContext(Dispatchers.IO) { sessionRepository.refreshSession() }
        }.onFailure { throwable ->
            Timber.tag("runCatchingWithLog")
            Timber.e(throwable, "Error: %s", throwable.message)
        }
    }

    /**
     * Same pattern as syncPlayerData: errors are logged and never reach the init coroutine.
     */
    private suspend fun fetchPageContent() {
        runCatching {
            withContext(Dispatchers.IO) { pageRepository.fetchContent() }
        }.onFailure { throwable ->
            Timber.tag("runCatchingWithLog")
            Timber.e(throwable, "Error: %s", throwable.message)
        }
    }

    fun onEvent(event: PlayerEvent) {
        when (event) {
            is OnShareClicked -> {
                // Episodes keep their own title and receive the show title as playerSubtitle at
                // episode share level. The other known types have their title replaced by the show
                // title. An unknown non-null asset is shared unchanged, and a null asset shares
                // nothing.
                val asset = state.value.media?.asset
                val ctx: Context = event.context
                when (asset) {
                    is Episode -> shareAsset(
                        asset.copy(playerSubtitle = state.value.showTitle),
                        ctx,
                        ShareLevel.EPISODE_PLAYER_LEVEL
                    )

                    is Show -> shareAsset(
                        asset.copy(title = state.value.showTitle),
                        ctx,
                        ShareLevel.PLAYER_LEVEL
                    )

                    is Movie -> shareAsset(
                        asset.copy(title = state.value.showTitle),
                        ctx,
                        ShareLevel.PLAYER_LEVEL
                    )

                    is Program -> shareAsset(
                        asset.copy(title = state.value.showTitle),
                        ctx,
                        ShareLevel.PLAYER_LEVEL
                    )

                    is Trailer -> shareAsset(
                        asset.copy(title = state.value.showTitle),
                        ctx,
                        ShareLevel.PLAYER_LEVEL
                    )

                    else -> if (asset != null) shareAsset(asset, ctx, ShareLevel.PLAYER_LEVEL)
                }
            }

            RetryClicked -> {
                // The pending auto-hide is dropped before the media is reloaded from scratch.
                eventJob?.cancel()
                loadCurrentMedia()
            }

            is ControlsVisibilityChanged -> uiState.update { it.copy(isControlsVisible = event.isVisible) }

            is FullScreenChanged -> uiState.update { it.copy(isFullScreen = event.isFullScreen) }

            is TracksChanged -> {
                val trackInfo = event.trackInfo
                if (trackInfo != null) {
                    // Only the first track group of renderer index 0 is inspected.
                    val tracks = trackInfo.getTrackGroups(0).get(0)

                    // Both dimensions must reach a threshold. For example, 1920x800 fails 1080p
                    // because 800 is below 1080 but passes 720p, and 640x360 gets no tag and is
                    // dropped.
                    val formatsWithTags = (0 until tracks.length).map { tracks.getFormat(it) }.mapNotNull { f ->
                        val tag = when {
                            f.width >= 3840 && f.height >= 2160 -> "4K"
                            f.width >= 2560 && f.height >= 1440 -> "2K"
                            f.width >= 1920 && f.height >= 1080 -> "1080p"
                            f.width >= 1280 && f.height >= 720 -> "720p"
                            f.width >= 854 && f.height >= 480 -> "480p"
                            else -> null
                        }
                        tag?.let { it to f }
                    }
                    // Sort, then keep only the first occurrence for each tag
                    val uniqueFormatsByTag = formatsWithTags
                        .sortedByDescending { it.second.height }
                        .distinctBy { it.first }
                    // After the descending sort, distinctBy keeps the tallest format per tag. For
                    // example, 1280x960 beats 1280x720 for 720p. selectedQualityIndex indexes this
                    // list.
                    uiState.update { it.copy(videoQualities = uniqueFormatsByTag) }
                }
            }

            is SettingsVisibilityChanged -> uiState.update { it.copy(isSettingsVisible = event.isVisible) }

            is CastStateChanged -> uiState.update { it.copy(isCasting = event.isCasting) }

            is ErrorVisibilityChanged -> uiState.update { it.copy(isError = event.isError) }

            is SaveProgress -> {
                // Trailer progress is never stored.
                if (state.value.media !is TrailerMedia) {
                    progressJob?.cancel()
                    progressJob = ioScope.launch {
                        saveProgress(event.position, event.duration)
                    }
                }
            }

            is ScheduleHideControls -> {
                eventJob?.cancel()
                // Restartable timer: each new request resets the countdown, so controls hide only
                // after delayMillis with no further scheduling.
                eventJob = viewModelScope.launch {
                    delay(event.delayMillis)
                    uiState.update { it.copy(isControlsVisible = false) }
                }
            }

            is TrackSelected -> {
                // Settings close on any selection. Subtitle takes precedence over audio, and audio
                // over quality, when the event carries more than one index.
                uiState.update { it.copy(isSettingsVisible = false) }
                val subtitleIndex = event.subtitleIndex
                if (subtitleIndex != null) {
                    // An index of -1 means subtitles off and is reported as "N/A". Any other value
                    // must be a valid index into subtitles.
                    val language = if (subtitleIndex == -1) "N/A" else uiState.value.subtitlesList[subtitleIndex]
                    (analyticsManager() as AnalyticsManagerImpl).track(SubtitleChangedEvent(language, 10))
                    uiState.update { it.copy(selectedSubtitleIndex = subtitleIndex) }
                    eventEmitter.emit("currentSubtitleLanguage", mapOf("currentSubtitleLanguage" to language))
                } else {
                    val audioIndex = event.audioIndex
                    if (audioIndex != null) {
                        // The index must be valid for allSubtitlesList, which holds the source's
                        // audio tracks (the audioTracks event). The chosen track is pushed to the
                        // player through the event emitter.
                        val track = uiState.value.allSubtitlesList[audioIndex] as String
                        eventEmitter.emit("selectAudioTrack", mapOf("track" to track))
                        uiState.update { it.copy(selectedAudioIndex = audioIndex) }
                    } else {
                        val qualityIndex = event.qualityIndex
                        if (qualityIndex != null) {
                            uiState.update { it.copy(selectedQualityIndex = qualityIndex) }
                        }
                    }
                }
            }

            is SetupCastCustomData -> {
                // Account and policy key come from the current config, and the user token from the
                // event. The result is stored in state for the cast session.
                uiState.update {
                    val context = event.context
                    val packageName = context.packageName
                    val config = mikaConfigFlow.value
                    Objects.requireNonNull(context, "Context cannot be null")
                    val castCustomData = CastCustomData()
                    castCustomData.applicationContext = context.applicationContext
                    castCustomData.accountId = config.video.player.accountId
                    castCustomData.policyKey = config.video.player.policyKey
                    castCustomData.packageName = packageName
                    castCustomData.userToken = event.brightcoveAuthToken
                    it.copy(castCustomData = castCustomData)
                }
            }

            is UpNextChanged -> uiState.update { it.copy(upNext = event.upNext) }

            // The auto-play switch (the controls' PlayerValueHandler kind 0): whether the next
            // episode plays by itself.
            is ToggleEvent -> uiState.update { it.copy(isAutoPlayNext = event.isEnabled) }

            else -> Unit
        }
    }

    fun onPlayheadUpdate(event: Event) {
        // Only numeric playhead positions reach analytics, and they are stored as text under
        // position, overwriting the previous value.
        val pos = event.properties["playheadPositionLong"]
        if (pos != null) {
            analyticsParams["position"] = (pos as Long).toString()
        }
    }

    /**
     * isError is set to true for every state passed in, including PlaybackStateReady.
     */
    fun updateLoadingState(state: LoadState) {
        uiState.update {
            it.copy(
                isError = true
            )
        }
        pendingRequest.update { state }
    }

    fun buildVideo(video: Video): LoadVideo {
        // Base analytics parameters are sent only for logged-in users.
        if (authState.value.isLoggedIn) {
            val baseParams = mapOf(
                "user" to (authState.value as AuthState.LoggedIn).user.userId,
                "application" to appInfo.applicationId
            )
            eventEmitter.emit("addAnalyticsBaseParams", mapOf("baseParams" to baseParams))
        }

        val properties = video.properties
        val sources = video.sourceCollections.values.toSet()
        val cuePointsFallback = mikaConfigFlow.value.video.cuePointsFallback
        // The video counts as HLS-only when every source key is HLS; an empty source map also
        // counts.
        val isHlsOnly = video.sourceCollections.keys.all { it == DeliveryType.HLS }

        // Ad cue points: the video's own, a pre-roll for HLS-only sources, or the configured percentages
        val cuePoints: List<CuePoint> = when {
            video.cuePoints.any { it.cuePointType == CuePoint.CuePointType.AD } -> video.cuePoints
            isHlsOnly -> listOf(
                CuePoint(CuePoint.PositionType.BEFORE, CuePoint.CuePointType.AD, hashMapOf<String, Any>())
            )
            else -> cuePointsFallback.split(",")
                .mapNotNull { it.toDoubleOrNull() }
                .map { it / 100.0 }
                .map { CuePoint((video.durationLong * it).toLong(), CuePoint.CuePointType.AD, hashMapOf<String, Any>()) }
                .toMutableList()
                .apply { addAll(video.cuePoints) }
        }

        // Old markers are removed before new ones are set, so switching videos does not keep stale
        // ad markers.
        eventEmitter.emit("REMOVE_MARKERS", hashMapOf<String, Any>())
        // For a content type that is not free, the filter sends an empty list, so no ad markers
        // are set. The Video built below still carries every cue point.
        val isFreePremiumContentType = premiumContentTypeState.value.isFree()
        val cuePointParams = HashMap<String, Any>()
        cuePointParams["cue_points"] = cuePoints.filter {
            it.cuePointType == CuePoint.CuePointType.AD && isFreePremiumContentType
        }
        eventEmitter.emit("setCuePoints", cuePointParams)

        val loadVideo = Video(properties, sources, cuePoints)

        // Skip positions are in whole seconds.
        val codeCuePoints = video.cuePoints.filter { it.cuePointType == CuePoint.CuePointType.CODE }
        val playback = mikaConfigFlow.value.playback
        val introDelay = playback.skipIntro.timeDelayToShow
        val nextDelay = playback.skipNext.timeDelayToShow
        // A missing cue point becomes Int.MIN_VALUE / 1000, which is -2147483 rather than
        // Int.MIN_VALUE.
        val introStart = ((codeCuePoints.firstOrNull { it.properties["name"] == "theme_song_begin" }?.positionLong
            ?: Int.MIN_VALUE.toLong()) / 1000).toInt()
        val introEnd = ((codeCuePoints.firstOrNull { it.properties["name"] == "theme_song_end" }?.positionLong
            ?: Int.MIN_VALUE.toLong()) / 1000).toInt()
        val creditsStart = ((codeCuePoints.firstOrNull { it.properties["name"] == "credit_begin" }?.positionLong
            ?: Int.MIN_VALUE.toLong()) / 1000).toInt()
        // With a theme start of 5000 ms, an end of 65000 ms and a delay of 2, skipIntroStart is 7
        // and skipIntroEnd is 65. Without an end cue point, skipIntroStart becomes Int.MIN_VALUE.
        // A missing credits cue gives -2147483 plus nextDelay.
        uiState.update {
            it.copy(
                skipIntroStart = if (introEnd < 0) Int.MIN_VALUE else introStart + introDelay,
                skipIntroEnd = introEnd,
                skipNextStart = creditsStart + nextDelay
            )
        }
        return LoadVideo(loadVideo)
    }

    // ---- The player screen's side: PlayerActivity, BrightcoveEventListener and the controls ----

    /** The state under the name that the player's event listeners update it by. */
    val _state: MutableStateFlow<PlayerViewState> get() = uiState

    /** The premium content type of the media on screen (0 is free). */
    val premiumContentType: StateFlow<Int> get() = premiumContentTypeState

    /** The properties that the playback error event carries. */
    val trackingProperties: Map<String, String> get() = analyticsParams

    /** The episodes of a show's season (PlayerActivity's episode list). */
    val episodesRepository: EpisodeRepository get() = configRepository

    /** Reports of the playback service that reach the screen besides the player's own events. */
    val playbackRepository = PlaybackRepository()

    /** The viewer's plan and language, for the video analytics. */
    val userAppPreferences = UserAppPreferences(repo)

    /** Bandwidth samples of the player's display, for analytics. */
    val bandwidthListener = BrightcoveEventListener(this, 24)

    /** How the screen lays the video out: DelayedStateUpdate follows the full-screen flag unless the layout is locked. */
    val layoutMode = MutableStateFlow<PlayerLayout>(DefaultLayout)

    /**
     * Shows each load state on the screen (state.videoState), whether a network is up
     * (networkAvailable), and the title of what plays: the show's for an episode, else the asset's.
     */
    fun observePlayback() {
        loadState.onEach { load -> uiState.update { it.copy(videoState = load) } }.launchIn(viewModelScope)
        // The connectivity status is what the catalog listener reads as networkAvailable.
        networkState.onEach { status -> uiState.update { it.copy(networkAvailable = status != ConnectionFailure) } }.launchIn(viewModelScope)
        uiState.map { it.media?.asset }.distinctUntilChanged().onEach { asset ->
            val title = (asset as? Episode)?.showTitle?.takeIf { it.isNotEmpty() } ?: asset?.title.orEmpty()
            uiState.update { it.copy(showTitle = title) }
        }.launchIn(viewModelScope)
    }

    /** The screen's reports: player events, the position to save, the tracks and the buffer. */
    fun processEvent(event: Any?) {
        when (event) {
            is PlayerEvent -> onEvent(event)
            is VideoPosition -> onEvent(SaveProgress(event.videoCurrent, event.videoTotal))
            is TrackInfoUpdated -> onEvent(TracksChanged(event.info))
            is BufferedDurationUpdated -> uiState.update { it.copy(bufferedDuration = event.bufferedDuration) }
            else -> Unit
        }
    }

    /** The same, under the name the activity's helpers call it by. */
    fun handleEvent(event: Any?) = processEvent(event)

    /** Playing or not, from the player's play and pause events. */
    fun handlePlayerEvent(event: Event) {
        when (event.type) {
            "didPlay", "didResumeContent" -> uiState.update { it.copy(videoPlaying = true) }
            "didPause" -> uiState.update { it.copy(videoPlaying = false) }
            else -> Unit
        }
    }

    /**
     * Saves the media's position in the device's progress store (the signed-in user's rows while
     * one is signed in); past 90% the media counts as watched to the end, as MediaProgressUpdater
     * does for the Bitmovin player.
     */
    suspend fun saveProgress(position: Long, duration: Long) {
        val asset = state.value.media?.asset ?: return
        val ratio = position.toFloat() / duration
        val finalProgress = if (ratio > 0.9f) duration else position
        PlayerProgressRepository(configRepository.assetRepository) { authState.value.isLoggedIn }.saveProgress(asset, finalProgress, duration)
    }

    /** The next media of the playlist becomes the current one and loads, while auto-play-next is on (MediaAdvanceDelay). */
    suspend fun playNext() = withContext(Dispatchers.Main) { MediaAdvanceDelay(0, this@PlayerViewModel)() }

    /** The playback-token service, for the Starzplay content token (BrightcoveVideoListener). */
    val contentTokenProvider: ContentTokenProvider get() = videoRepository

    companion object {
        /** The headers of each Widevine licence request. */
        val DRM_HEADERS: Map<String, String> get() = defaultHeaders

        /**
         * Appended to every media's analytics parameters in loadCurrentMedia.
         */
        private val playerInfoParams = mapOf(
            "videoPlayer" to "Acme BrightcovePlayer",
            "videoPlayerVersion" to Sdk.getVersionName()
        )

        val defaultHeaders = mapOf(
            "Content-Type" to "text/plain;charset=UTF-8",
            "Connection" to "keep-alive",
            "Pragma" to "no-cache",
            "Cache-Control" to "no-cache",
            "Accept" to "*/*"
        )

        /**
         * Uses form encoding, so a space becomes "+" rather than "%20".
         */
        fun encodeUrlParam(value: String): String =
            URLEncoder.encode(value, "UTF-8")
    }
}
