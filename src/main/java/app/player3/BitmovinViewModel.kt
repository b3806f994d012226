/*
 * Plays media in a Bitmovin player, using a Brightcove Catalog lookup to get the video's sources
 * and cue points, and keeps the screen's state in one MutableStateFlow. loadMediaAsset records the
 * load time and analytics data, then starts loadVideo. loadVideo fetches a playback token and
 * either loads a virtual channel or asks the catalog for the video. The catalog calls back into
 * connectivityListener, and buildVideo then picks the ad cue points, schedules ads for free users,
 * and stores the intro and credit marker times that updatePlaybackProgress uses for the skip-intro
 * and next-episode windows. handleEvent turns UI events into player commands and state updates.
 * Each Job field is cancelled before it is launched again, so at most one job of each kind is
 * running.
 */
package app.player3

import analytics.PlayerAnalytics
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Media
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Program
import app1001.common.domain.model.Show
import app1001.common.domain.model.Trailer
import app1001.common.domain.model.TrailerMedia
import app1001.common.domain.model.cms.ApplicationConfiguration
import app1001.common.domain.model.device.AppInfo
import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.subscription.isFree
import base.BaseViewModel
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.media.Track
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.ui.StyleConfig
import com.brightcove.player.Sdk
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.CuePoint
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.player.network.HttpRequestConfig
import com.brightcove.player.util.Objects
import app.assets.repository.ContentRepository
import app.player4.LoadState
import contract.PlayerEffect
import contract.PlayerEvent
import events.SubtitleChangedEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import app.playback.ads.AdTagCollector
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import locator.analyticsTracker
import mapper.toAnalyticsProperties
import network.ConnectivityObserver
import session.SessionManager
import setup.BrightcoveSession
import share.shareAsset
import theme.toPlayerTheme
import timber.log.Timber
import tracking.ShareSource
import usecase.AssetUseCase
import usecase.ConfigurationUseCase
import usecase.ContentRatingController
import usecase.ContentUseCase
import usecase.EpisodeUseCase
import usecase.MediaUseCase
import usecase.PlaybackTokenUseCase
import usecase.PremiumContentUseCase
import java.util.Locale
import kotlin.math.floor

/**
 * Keeps all screen state in playerState and sends one-off navigation and token effects through
 * sendEffect from BaseViewModel; the constructor takes the configuration, session, connectivity
 * and content collaborators that the initializers below read straight away.
 */
class BitmovinViewModel(
    ioDispatcher: CoroutineDispatcher,
    applicationContext: Context,
    savedStateHandle: SavedStateHandle,
    configurationUseCase: ConfigurationUseCase,
    private val mediaRepository: MediaUseCase,
    private val catalog: Catalog,
    val appInfo: AppInfo,
    private val episodeRepository: EpisodeUseCase,
    private val contentRepository: ContentRepository,
    connectivityManager: ConnectivityObserver,
    private val assetRepository: AssetUseCase,
    val deviceInfo: DeviceInfo,
    sessionManager: SessionManager,
    private val tokenProvider: ContentUseCase,
    private val loader: PlaybackTokenUseCase,
    private val analytics: PlayerAnalytics,
    private val contentProvider: ContentUseCase,
    private val contentRatingControllerImpl: ContentRatingController,
    premiumContentUseCase: PremiumContentUseCase,
    userConfigurationUseCase: ConfigurationUseCase
) : BaseViewModel<PlayerViewState, PlayerEffect>() {

    /**
     * Only the first countdown launch counts, because the check before launching needs this field
     * to be null and nothing in this class sets it back to null.
     */
    private var skipCountdownJob: Job? = null
    /**
     * Cancelled by both Retry and PlayMedia, so a pending seek from an earlier request never
     * outlives a reload.
     */
    private var seekJob: Job? = null
    private var nextEpisodeCountdownTimer: Job? = null
    /**
     * Holds the latest load started by loadMediaAsset; cancelling it reaches loadVideo as a
     * CancellationException, which loadVideo does not report as an error.
     */
    private var mediaLoadJob: Job? = null
    private var cuePointJob: Job? = null
    private var subtitleListenersAdded = false

    /**
     * One player is created per view model, at construction time, so every event and ad schedule
     * below acts on this same instance.
     */
    val player: Player = Player.create(
        applicationContext,
        PlayerConfig(key = PLAYER_KEY, styleConfig = StyleConfig())
    )

    /**
     * Uses a SupervisorJob, so one failed child does not cancel the others; updatePosition
     * launches its cue point work here rather than in viewModelScope.
     */
    private val scope = CoroutineScope(ioDispatcher + SupervisorJob())
    /**
     * Falls back to an empty map when no theme was passed, and toPlayerTheme builds the initial
     * state from that map.
     */
    private val theme: Map<String, Any> = savedStateHandle.get<Map<String, Any>>("KEY_ARG_THEME") ?: emptyMap()

    /**
     * Blocks the constructing thread until the configuration is read; the fields below depend on
     * it, and Kotlin runs property initializers in declaration order.
     */
    private val applicationConfiguration: ApplicationConfiguration = runBlocking {
        configurationUseCase.repository.configurationSource.get()
    }

    /**
     * These values are read once per view model, so configuration changes after construction are
     * not seen by ads, cue point fallbacks or countdowns.
     */
    private val imaVastUrl = applicationConfiguration.googleImaCustomVast
    private val cuePointsFallback = applicationConfiguration.cuePointsFallback
    /**
     * Added to the intro marker in buildVideo, which moves the start of the skip-intro window
     * later.
     */
    private val skipIntroDelay = applicationConfiguration.timeDelayToShowSkipIntro
    private val skipIntroDisplayInterval = applicationConfiguration.skipIntroDisplayInterval
    private val nextEpisodeCountdown = applicationConfiguration.skipNextEpisodeCountdownTimer
    /**
     * Added to the credit marker in buildVideo, which moves the start of the next-episode window
     * later.
     */
    private val nextEpisodeCountDownDelay = applicationConfiguration.skipNextEpisodeCountDownDelay

    /**
     * Kept apart from scope so the countdown jobs have a parent of their own.
     */
    private val timerScope = CoroutineScope(ioDispatcher + SupervisorJob())

    /**
     * Started eagerly and seeded with the current value, so buildVideo can read
     * premiumContentType.value at once without waiting for the first emission.
     */
    val premiumContentType: StateFlow<Int> = sessionManager.premiumContentTypeFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        sessionManager.currentPremiumContentType()
    )

    /**
     * The media comes from saved state and may be null; init derives isMediaMissing from that.
     */
    override val playerState: MutableStateFlow<PlayerViewState> = MutableStateFlow(
        PlayerViewState(
            theme = toPlayerTheme(theme),
            media = savedStateHandle.get<Media>("KEY_ARG_MEDIA"),
            userId = sessionManager.userId()
        )
    )

    /**
     * Starts as Loading; the catalog callback replaces it with Loaded, and catalog or token failures
     * replace it with Error or NoConnection.
     */
    internal val loadState = MutableStateFlow<LoadState>(LoadState.Loading)
    private val loadStateFlow = loadState.asStateFlow()

    /**
     * Seeded with a synchronous status read, so isOffline has a value before the first emission
     * arrives.
     */
    private val connectivityState = connectivityManager.status.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        connectivityManager.getStatus(connectivityManager.manager)
    )

    /**
     * A LinkedHashMap keeps the order in which entries were inserted; loadMediaAsset clears and
     * refills it on every load.
     */
    private val playerData = LinkedHashMap<String, String>()

    val mikaConfiguration = userConfigurationUseCase.repository.mikaConfiguration
    private val userState = userConfigurationUseCase.repository.userState

    /**
     * Runs after the property initializers declared above it, so playerState and connectivityState
     * already exist here.
     */
    init {
        viewModelScope.launch {
            mediaRepository.load()
        }

        userState.onEach { }.launchIn(viewModelScope)

        premiumContentUseCase.observe().onEach { }.launchIn(viewModelScope)

        // distinctUntilChanged means only real connectivity changes write to the state; loadVideo
        // later reads isOffline to choose NoConnection over Error.
        connectivityState
            .map { status -> status.isConnected }
            .distinctUntilChanged()
            .onEach { connected ->
                playerState.update { it.copy(isOffline = !connected) }
            }
            .launchIn(viewModelScope)

        playerState.asStateFlow()
            .map { state -> state.media }
            .distinctUntilChanged()
            .onEach { AdTagCollector(FlowCollector<Unit> { }, 12, this@BitmovinViewModel, applicationContext).emit(it?.asset) }
            .launchIn(viewModelScope)

        // These flags are derived once from the initial media. For example, an Episode asset gives
        // isTrailer false and isLiveContent false, because only a Movie with isLive counts as
        // live.
        playerState.update { state ->
            val media = state.media
            val isMediaMissing = media == null
            // Here a trailer counts whether it is wrapped as TrailerMedia or its asset is a
            // Trailer.
            val isTrailer = media is TrailerMedia || media?.asset is Trailer
            val movie = media?.asset as? Movie
            state.copy(
                isMediaMissing = isMediaMissing,
                isTrailer = isTrailer,
                isLiveContent = movie?.isLive ?: false
            )
        }

        loadStateFlow.onEach { }.launchIn(viewModelScope)
        mikaConfiguration.onEach { }.launchIn(viewModelScope)
        userState.onEach { }.launchIn(viewModelScope)
    }

    /**
     * Receives the result of catalog.findVideoByID and publishes the built video as the new load
     * state.
     */
    private val connectivityListener = object : VideoListener() {
        override fun onVideo(video: Video) {
            loadState.value = buildVideo(video)
        }

        override fun onError(errors: List<CatalogError>) {
            Timber.d(errors.toString())
            loadState.value = if (uiState.value.isOffline) LoadState.NoConnection else LoadState.Error
        }
    }

    /**
     * Stores the token in state and resets loadState to Loading before any request, so a retry
     * shows loading again.
     */
    private suspend fun loadVideo(pid: String) {
        val result = loader.getToken(pid)

        result.onSuccess { bcToken ->
            playerState.update { it.copy(bcToken = bcToken) }
            loadState.update { LoadState.Loading }

            val configuration = mikaConfiguration.value
            val asset = uiState.value.media?.asset

            // For assets whose premium content type isRoya, the catalog is skipped and the virtual
            // channel for externalChannelId is loaded instead; no TokenReceived effect is sent in
            // this branch.
            if (asset != null && asset.premiumContentType.isRoya()) {
                val channelId = asset.externalChannelId
                viewModelScope.launch {
                    loadVirtualChannel(channelId)
                }
            } else {
                val deliveryRuleId = configuration.deliveryRuleId
                sendEffect(PlayerEffect.TokenReceived(bcToken))

                val builder = HttpRequestConfig.Builder()

                // The config_id query parameter is added only when a delivery rule id is
                // configured.
                if (deliveryRuleId.isNotEmpty()) {
                    builder.addQueryParameter("config_id", deliveryRuleId)
                }

                builder.setBrightcoveAuthorizationToken(bcToken)

                val requestConfig = builder.build()
                // The answer arrives asynchronously through connectivityListener.onVideo, not as a
                // return value.
                catalog.findVideoByID(pid, requestConfig, connectivityListener)
            }
        }

        val error = result.exceptionOrNull()
        // Cancellation is excluded, so a load cancelled by a newer loadMediaAsset call does not
        // show an error.
        if (error != null && error !is CancellationException) {
            Timber.d(error)
            loadState.update {
                // The isOffline flag, which comes from the connectivity observer, decides whether
                // the failure is shown as NoConnection or as a generic Error.
                if (uiState.value.isOffline) LoadState.NoConnection else LoadState.Error
            }
        }
    }

    private suspend fun loadVirtualChannel(channelId: String?) {
        episodeRepository.getVirtualChannels(channelId)
    }

    /**
     * Any Throwable from the IO block is logged and not rethrown; the inner runCatching keeps a
     * logging failure from escaping as well.
     */
    private suspend fun runSafely() {
        try {
            withContext(Dispatchers.IO) { }
        } catch (err: Throwable) {
            runCatching {
                // Timber.tag applies only to the next log call, which is the one below.
                Timber.tag("runCatchingWithLog")
                Timber.d(err, "Error: %s", err.message)
            }
        }
    }

    /**
     * Same logging guard as runSafely: failures are logged and the caller carries on.
     */
    private suspend fun refreshSafely() {
        try {
            val result = withContext(Dispatchers.IO) {
                runCatching { }
            }
        } catch (err: Throwable) {
            runCatching {
                Timber.tag("runCatchingWithLog")
                Timber.d(err, "Error: %s", err.message)
            }
        }
    }

    /**
     * The position is the player's currentTime, truncated to whole seconds for the window checks;
     * trailers and live content stop after isPlaying and currentTime are updated.
     */
    private fun updatePlaybackProgress() {
        val position = player.currentTime
        val positionInt = player.currentTime.toInt()

        playerState.update { state ->
            state.copy(
                videoPlaying = player.isPlaying,
                progress = position
            )
        }

        val current = uiState.value
        if (current.isTrailer || current.isLiveContent) {
            return
        }

        // Skip-intro button is shown for a fixed interval after the intro start.
        val introInterval = skipIntroDisplayInterval
        val startTime = current.introStartTimeSec
        // The range is inclusive. For example, with a start of 50 and an interval of 10, positions
        // 50 to 60 show the button. A missing intro marker stores Int.MIN_VALUE, so no
        // non-negative position falls in the range.
        val showIntro = positionInt in startTime..(startTime + introInterval)

        // Next-episode countdown runs from the credits start for the configured duration.
        val countdown = nextEpisodeCountdown
        val creditStart = current.creditStartTimeSec
        // For example, with credits at 1200 and a countdown of 15 the window is 1200 to 1215, and
        // at position 1205 timeRemaining is 10. Outside the window the value can be negative or
        // larger than the countdown.
        val endTime = countdown + creditStart

        val showCounter = positionInt in creditStart..endTime

        val timeRemaining = endTime - positionInt
        val autoPlayNext = current.isAutoPlayNext
        // The counter is only shown when autoplay is on and the media reports a next item.
        val hasNext = autoPlayNext && current.media?.hasNext() == true

        playerState.update { state ->
            state.copy(
                skipIntroButtonVisibility = showIntro,
                nextEpisodeCounterVisibility = showCounter && hasNext,
                timeRemainingForNextEpisodeSec = timeRemaining
            )
        }

        if (autoPlayNext && positionInt in creditStart..endTime && skipCountdownJob == null) {
            skipCountdownJob?.cancel(null)
            skipCountdownJob = timerScope.launch { }
        }
    }

    /**
     * Each part is floored and clamped at zero, so negative input gives 00:00. For example, 3725.4
     * gives 01:02:05 and 125.0 gives 02:05.
     */
    private fun formatTime(seconds: Double): String {
        val hours = floor(seconds / 3600).toInt().coerceAtLeast(0)
        val minutes = floor((seconds % 3600) / 60).toInt().coerceAtLeast(0)
        val secs = floor(seconds % 60).toInt().coerceAtLeast(0)

        return if (hours > 0) {
            "%02d:%02d:%02d".format(Locale.US, hours, minutes, secs)
        } else {
            "%02d:%02d".format(Locale.US, minutes, secs)
        }
    }

    /**
     * An empty list returns early and leaves the earlier qualityTracks in place.
     */
    private fun updateQualityOptions(list: List<VideoQuality>) {
        if (list.isEmpty()) {
            return
        }

        // Label each quality by resolution and keep one track per label.
        val qualityOptions = list.mapNotNull { track ->
            when {
                // Width and height must both reach a threshold. For example, 1920x800 fails the
                // 1080p check on height and is labelled 720p, and anything below 854x480 is
                // dropped.
                track.width >= 3840 && track.height >= 2160 -> "4K" to track
                track.width >= 2560 && track.height >= 1440 -> "2K" to track
                track.width >= 1920 && track.height >= 1080 -> "1080p" to track
                track.width >= 1280 && track.height >= 720 -> "720p" to track
                track.width >= 854 && track.height >= 480 -> "480p" to track
                else -> null
            }
        }.sortedBy { it.first }.distinctBy { it.first }

        playerState.update { state ->
            state.copy(
                qualityTracks = qualityOptions
            )
        }
    }

    /**
     * Stores the audio list together with the index of the track marked default.
     */
    private fun updateSelectedAudio(list: List<AudioTrack>) {
        runCatching {
            val index = runCatching {
                // When no track is default, indexOfFirst returns -1 and that value is stored; the
                // 0 fallback applies only if the lookup throws.
                list.indexOfFirst { audio ->
                    audio.isDefault
                }
            }.getOrDefault(0)

            playerState.update { state ->
                state.copy(
                    selectedAudioTrackIndex = index,
                    audioTracks = list
                )
            }
        }.onFailure { err ->
            Timber.d(err)
        }
    }

    /**
     * Picks the cue points, schedules ads, records the intro and credit markers in state, and
     * returns a new Video that uses the chosen cue points.
     */
    internal fun buildVideo(video: Video): LoadState.Loaded {
        val properties = video.properties
        val sources = video.sourceCollections.values.toSet()
        // all is true for an empty key set as well, so a video with no source collections takes
        // the HLS path.
        val isHls = video.sourceCollections.keys.all { key ->
            key == DeliveryType.HLS
        }

        // Without ad cue points: a single pre-roll for HLS, otherwise the configured fallback percentages.
        val cuePoints: List<CuePoint> = if (video.cuePoints.any { cuePoint ->
                cuePoint.cuePointType == CuePoint.CuePointType.AD
            }) {
            video.cuePoints
        } else if (isHls) {
            listOf(CuePoint(CuePoint.PositionType.BEFORE, CuePoint.CuePointType.AD, HashMap<String, Any>()))
        } else {
            // For example, a fallback of "25,50" on a duration of 600000 gives ad cue points at
            // 150000 and 300000. Entries that do not parse as numbers are skipped, and the video's
            // own cue points are appended after them.
            val durations = cuePointsFallback.split(",").mapNotNull(String::toDoubleOrNull)
            val cuePoints = durations.map { duration ->
                duration / 100.0
            }.map { fraction ->
                CuePoint((video.durationLong * fraction).toLong(), CuePoint.CuePointType.AD, HashMap<String, Any>())
            }.toMutableList().apply {
                addAll(video.cuePoints)
            }

            cuePoints
        }

        val adPoints = cuePoints.filter { cuePoint ->
            cuePoint.cuePointType == CuePoint.CuePointType.AD
        }
        val vastUrl = uiState.value.vastUrl

        val isTrailer = uiState.value.media is TrailerMedia

        // Ads are scheduled only for free content that is not TrailerMedia; an asset that is a
        // Trailer inside other media still gets ads here.
        if (!isTrailer && isFree(premiumContentType.value)) {
            val source =
                AdSource(
                    AdSourceType.Bitmovin,
                    vastUrl,
                    8.0,
                    8.0
                )

            adPoints.mapNotNull { cuePoint ->
                when (cuePoint.positionType) {
                    // Positions are in milliseconds, so a point-in-time cue at 150000 becomes the
                    // ad position 150. A cue at zero is treated as a pre-roll, and position types
                    // other than the three handled here are dropped.
                    CuePoint.PositionType.BEFORE -> AdItem("pre", source)
                    CuePoint.PositionType.POINT_IN_TIME -> if (cuePoint.positionLong == 0L) AdItem(
                        "pre",
                        source
                    ) else AdItem((cuePoint.positionLong / 1000).toInt().toString(), source)
                    CuePoint.PositionType.AFTER -> AdItem("post", source)
                    else -> null
                }
            }.forEach { ad ->
                player.scheduleAd(ad)
            }
        }

        val result = Video(properties, sources, cuePoints)
        // The intro and credit markers come only from CODE cue points matched by name, and only
        // the first match for each name is used.
        val codeCuePoints = video.cuePoints.filter { cuePoint ->
            cuePoint.cuePointType == CuePoint.CuePointType.CODE
        }
        val startCue = codeCuePoints.firstOrNull { cuePoint ->
            cuePoint.properties["name"] == "theme_song_begin"
        }
        // A missing marker becomes Int.MIN_VALUE divided by 1000, which is -2147483. A marker at
        // 45000 becomes 45.
        val introStartTimeSec = (startCue?.positionLong ?: Int.MIN_VALUE.toLong()) / 1000
        val endCue = codeCuePoints.firstOrNull { cuePoint ->
            cuePoint.properties["name"] == "theme_song_end"
        }
        val introEndTimeSec = (endCue?.positionLong ?: Int.MIN_VALUE.toLong()) / 1000
        val creditStart = codeCuePoints.firstOrNull { cuePoint ->
            cuePoint.properties["name"] == "credit_begin"
        }
        val creditStartTimeSec = (creditStart?.positionLong ?: Int.MIN_VALUE.toLong()) / 1000

        playerState.update { state ->
            state.copy(
                introStartTimeSec = if (introEndTimeSec < 0L) Int.MIN_VALUE else introStartTimeSec.toInt() + skipIntroDelay,
                introEndTimeSec = introEndTimeSec.toInt(),
                creditStartTimeSec = creditStartTimeSec.toInt() + nextEpisodeCountDownDelay
            )
        }

        return LoadState.Loaded(result)
    }

    /**
     * Non-live sources seek to an absolute position; for live sources the step from currentTime is
     * added to the current time shift.
     */
    private fun seekTo(player: Player, seconds: Double) {
        if (!player.isLive) {
            player.seek(seconds)
        } else {
            player.timeShift(player.timeShift + (seconds - player.currentTime))
        }
    }

    /**
     * Returns without doing anything when there is no media or asset; otherwise it records the
     * load time in epoch seconds, which Exit uses later.
     */
    fun loadMediaAsset() {
        val mediaItem = uiState.value.media ?: return
        val asset = mediaItem.asset ?: return

        playerState.update { state ->
            state.copy(
                lastLoadedAt = (System.currentTimeMillis() / 1000).toInt()
            )
        }

        Timber.tag("media").d(asset.id)
        val options = asset.toAnalyticsProperties().toMutableMap()

        // streamUrl is copied from playbackUrl, or set to an empty string when that entry is
        // absent.
        options["streamUrl"] = options["playbackUrl"] ?: ""
        options["fullScreen"] = "true"

        playerData.clear()
        // When keys collide, the entries from playerInfo win, because the right-hand map of a plus
        // overrides the left.
        playerData.putAll(options + playerInfo)

        // Cancelling the old job first means that only the most recent asset load can update
        // loadState.
        mediaLoadJob?.cancel(null)
        mediaLoadJob = viewModelScope.launch {
            loadVideo(asset.id)
        }
    }

    /**
     * Applies one UI event to the player and state; every PlayerEvent has a branch, so the when is
     * exhaustive.
     */
    fun handleEvent(event: PlayerEvent) {
        when (event) {
            PlayerEvent.Exit -> {
                val state = uiState.value
                val media = state.media
                if (media !is TrailerMedia && media != null) {
                    val asset = media.asset
                    if (asset != null) {
                        // Seconds since playback start relative to the content duration.
                        val duration = player.duration
                        val watchedRatio = if (duration > 0.0)
                            (System.currentTimeMillis() / 1000 - state.lastLoadedAt) / duration.toFloat()
                        else 0f
                        contentRatingControllerImpl.onPlaybackStopped(asset, watchedRatio, state.contentRating)
                    }
                }
            }
            is PlayerEvent.SeekTo -> {
                // Seeking is ignored for live content here; Forward and Rewind call seekTo
                // directly without this check.
                if (!uiState.value.isLiveContent) {
                    seekTo(player, event.position)
                }
            }
            is PlayerEvent.Share -> {
                val asset = uiState.value.media?.asset
                val context = event.context

                // Each known asset type is shared as a copy carrying the title from the current
                // state; only episodes use the episode share source, and other assets are shared
                // unchanged.
                if (asset is Episode) {
                    shareAsset(
                        asset.copy(title = uiState.value.title),
                        context, ShareSource.EPISODE_PLAYER_LEVEL
                    )
                } else if (asset is Show) {
                    shareAsset(asset.copy(title = uiState.value.title), context, ShareSource.PLAYER_LEVEL)
                } else if (asset is Movie) {
                    shareAsset(asset.copy(title = uiState.value.title), context, ShareSource.PLAYER_LEVEL)
                } else if (asset is Program) {
                    shareAsset(asset.copy(title = uiState.value.title), context, ShareSource.PLAYER_LEVEL)
                } else if (asset is Trailer) {
                    shareAsset(asset.copy(title = uiState.value.title), context, ShareSource.PLAYER_LEVEL)
                } else if (asset != null) {
                    shareAsset(asset, context, ShareSource.PLAYER_LEVEL)
                }
            }
            PlayerEvent.Retry -> {
                seekJob?.cancel(null)
                // Reloading goes through loadMediaAsset, which cancels the earlier load job
                // itself.
                loadMediaAsset()
            }
            is PlayerEvent.AutoPlayNextChanged -> {
                playerState.update { it.copy(isAutoPlayNext = event.enabled) }
            }
            is PlayerEvent.WideContentChanged -> {
                playerState.update { it.copy(isWideContent = event.isWide) }
            }
            is PlayerEvent.SettingsVisibilityChanged -> {
                playerState.update { state ->
                    state.copy(isSettingsShown = event.visible)
                }
                analyticsTracker().track(PlayerAnalyticsEvents.SETTINGS)

                // Opening settings pauses playback and closing it resumes, so hiding settings
                // always restarts the player.
                if (event.visible) player.pause() else player.play()
            }
            is PlayerEvent.DismissMessage -> {
                playerState.update { it.copy(message = null) }
            }
            is PlayerEvent.DismissPrompt -> {
                playerState.update { it.copy(isPromptShown = false) }
                viewModelScope.launch {
                    refreshSafely()
                }
            }
            is PlayerEvent.ProgressChanged -> {
                updatePosition(event.positionMs, event.durationMs)
            }
            PlayerEvent.SaveProgress -> {
                val currentTime = player.currentTime
                // Converts the player's seconds to milliseconds for updatePosition; for example,
                // 12.5 becomes 12500.
                updatePosition((currentTime * 1000).toLong(), (player.duration * 1000).toLong())
            }
            is PlayerEvent.PlayMedia -> {
                seekJob?.cancel(null)
                seekJob = viewModelScope.launch { }
            }
            is PlayerEvent.TrackSelected -> {
                // Only one kind of track is applied per event, checked in order: subtitle, then
                // audio, then quality. Settings are hidden and playback resumes in every case.
                playerState.update { it.copy(isSettingsShown = false) }

                val subtitleIndex = event.subtitleIndex
                if (subtitleIndex != null) {
                    var label = "N/A"
                    // An index of -1 is tracked with the label N/A, and so is a track with no
                    // language.
                    if (subtitleIndex != -1) {
                        val language = playerState.value.subtitleTracks[subtitleIndex].language
                        if (language != null) {
                            label = language
                        }
                    }
                    analyticsTracker().track(SubtitleChangedEvent(label))

                    playerState.update { it.copy(selectedSubtitleTrackIndex = subtitleIndex) }

                    val track: Track? = playerState.value.subtitleTracks.getOrNull(subtitleIndex)
                    if (track != null) {
                        player.source?.setSubtitleTrack(track.id)
                    }
                    if (!subtitleListenersAdded) {
                        subtitleListenersAdded = true
                        player.on(I7.A_2::class) { }
                        player.on(I7.B_2::class) { }
                    }
                } else {
                    val audioIndex = event.audioIndex
                    if (audioIndex != null) {
                        val track: Track? = uiState.value.audioTracks.getOrNull(audioIndex)
                        if (track != null) {
                            player.source?.setAudioTrack(track.id)
                            playerState.update { it.copy(selectedAudioTrackIndex = audioIndex) }
                        }
                    } else {
                        val qualityIndex = event.qualityIndex
                        if (qualityIndex != null) {
                            // The quality index is stored even when no track exists at that
                            // position; the player is only switched when one does.
                            playerState.update { it.copy(selectedVideoQualityIndex = qualityIndex) }
                            val quality = playerState.value.qualityTracks.getOrNull(qualityIndex)?.second
                            if (quality != null) {
                                player.source?.setVideoQuality(quality.id)
                            }
                        }
                    }
                }
                player.play()
            }
            is PlayerEvent.SetupBrightcove -> {
                // MutableStateFlow.update may run its lambda more than once when writes race, so
                // the session can be built again before the state is set.
                playerState.update { state ->
                    val context = event.context
                    val packageName = context.packageName
                    Objects.requireNonNull(context, "Context cannot be null")
                    val session = BrightcoveSession()
                    session.applicationContext = context.applicationContext
                    session.accountId = applicationConfiguration.brightcoveAccountId
                    session.policyKey = applicationConfiguration.brightcovePolicyKey
                    session.packageName = packageName
                    session.extras = event.extras
                    state.copy(brightcoveSession = session)
                }
            }
            is PlayerEvent.ErrorChanged -> {
                // An error cancels the previous job and starts a new one; clearing the error
                // leaves any running job alone.
                if (event.isError) {
                    nextEpisodeCountdownTimer?.cancel(null)
                    nextEpisodeCountdownTimer = viewModelScope.launch {
                        runSafely()
                    }
                }

                playerState.update { it.copy(isError = event.isError) }
            }
            PlayerEvent.TogglePlayPause -> if (player.isPlaying) player.pause() else player.play()
            PlayerEvent.Back -> {
                analyticsTracker().trackEvent("player_back_button")
                sendEffect(PlayerEffect.NavigateBack)
            }
            PlayerEvent.OpenSettings -> {
                playerState.update { it.copy(isSettingsShown = true) }
                player.pause()
            }
            PlayerEvent.Forward -> {
                // Forward clamps to the duration and Rewind to zero. For example, rewinding at 5
                // seconds seeks to 0.
                seekTo(player, minOf(player.currentTime + 10, player.duration))
                analyticsTracker().track(PlayerAnalyticsEvents.FORWARD)
            }
            PlayerEvent.Rewind -> {
                seekTo(player, maxOf(player.currentTime - 10, 0.0))
                analyticsTracker().track(PlayerAnalyticsEvents.REWIND)
            }
            is PlayerEvent.ExternalAction, is PlayerEvent.ViewAction, PlayerEvent.NoAction -> Unit
        }
    }

    /**
     * Trailers are skipped; every other call cancels the previous cue point job, so only the
     * latest position is handled.
     */
    fun updatePosition(currentTime: Long, duration: Long) {
        if (uiState.value.media !is TrailerMedia) {
            cuePointJob?.cancel(null)
            cuePointJob = scope.launch { updateMediaProgress(this@BitmovinViewModel, currentTime, duration) }
        }
    }

    /** Where MediaProgressUpdater saves the progress: the device's progress store, the signed-in viewer's rows while one is. */
    val playerRepository: PlayerProgressRepository
        get() = PlayerProgressRepository(assetRepository.repository) { !playerState.value.userId.isNullOrEmpty() }

    override fun onCleared() {
        scope.cancel()
        timerScope.cancel()
        player.destroy()
        super.onCleared()
    }

    companion object {
        private const val PLAYER_KEY = "YOUR_BITMOVIN_PLAYER_KEY"

        /**
         * Merged into playerData on every load; the version is read from the Brightcove SDK when
         * the companion is first used.
         */
        private val playerInfo = mapOf(
            "videoPlayer" to "ExampleTv BrightcovePlayer",
            "videoPlayerVersion" to Sdk.getVersionName()
        )
    }
}
