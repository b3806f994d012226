/*
 * Hosts a Brightcove video view for full-screen playback and ties it to PlayerViewModel in both
 * directions. onCreate finds the views, takes the player's EventEmitter, registers ViewModel and
 * activity listeners on it, builds the controls and the analytics controller, and starts
 * lifecycle-bound coroutines. The remaining public methods act on the player (start, pause, seek,
 * quality, DRM, ads) and push what they read back to the ViewModel through processEvent. The
 * ViewModel state supplies media, DRM token, language and quality lists. Teardown is split: onStop
 * detaches the analytics plugin, while onDestroy syncs bookmarks and sends content-rating and
 * analytics events.
 */
package mobile.feature.player.brightcove

import ads.AdsRequestListener
import analytics.analyticsTracker
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.Episode
import app1001.common.domain.model.EpisodeMedia
import app1001.common.domain.model.TrailerMedia
import app1001.common.domain.model.account.UserType
import app1001.common.domain.model.subscription.isFree
import assets.contentTypeOf
import assets.isChannelAsset
import bookmarks.EpisodeBookmarkFlow
import bookmarks.SyncBookmarksTask
import cast.CastDelegate
import com.brightcove.ima.BaseIMAComponent
import com.brightcove.ima.DefaultAdDisplayContainerFactory
import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.player.dash.DashUtil
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.display.VideoDisplayComponent
import com.brightcove.player.drm.BrightcoveMediaDrmCallback
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.network.ConnectivityMonitor
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.UiElement
import com.google.ads.interactivemedia.v3.impl.ImaSdkSettingsImpl
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.BandwidthMeter
import dagger.hilt.android.AndroidEntryPoint
import flows.FlowWithAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import playback.BufferedDurationUpdated
import app.player4.CastPlayerController
import app.player4.ConnectionIdle
import app.player4.GenreNameMapper
import playback.PlaybackStateChanged
import playback.TrackInfoUpdated
import playback.VideoPosition
import player.AnalyticsEvent
import app.player3.BrightcoveEventListener
import app.player3.CastLifecycleLauncher
import player.PlaybackEventAction
import app.player3.PlayerActionHandler
import player.PlayerBaseActivity
import player.PlayerComposeScreen
import player.PlayerControls
import app.player3.PlayerCreatedLifecycleBlock
import app.player3.PlayerEventListener
import player.PlayerExtraControls
import app.player3.PlayerLifecycleLauncher
import app.player3.PlayerResumedLifecycleBlock
import app.player3.PlayerValueHandler
import player.PlayerViewModel
import app.player3.PlayerViewState
import playeradapter.AdapterEventListener
import playeradapter.VideoAdsAdapter
import playeradapter.VideoPlayerAdapter
import preferences.IspSubscriptionQuery
import strings.StringResourceProvider
import timber.log.Timber
import usecases.ContentRatingController
import app.data.ContentTokenProvider
import usecases.DerivedFlow
import usecases.SyncLocalBookmarksWithRemoteUseCase
import videoanalytics.VideoAnalyticsPlugin
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class PlayerActivity : PlayerBaseActivity() {

    /**
     * Shared source of truth for the screen: media, DRM data, language, quality list and playback
     * start time are all read from its state value at call time, so callers must have populated it
     * before the methods below run.
     */
    val viewModel: PlayerViewModel by viewModels()

    /**
     * Bound to the main looper so bandwidth-meter callbacks registered in
     * registerBandwidthListener are delivered on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    val imaSdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()

    lateinit var adDisplayContainerGroup: ViewGroup
    lateinit var playerViewHelper: CastDelegate
    /**
     * Null unless setupAds built an IMA component; onPause only records the video position when
     * this is non-null, so trailers and non-free content never save a position there.
     */
    var imaComponent: GoogleIMAComponent? = null
    lateinit var mediaController: PlayerControls

    /**
     * Taken from baseVideoView in onCreate; every listener registration and emitted command in
     * this class goes through this one emitter, so it must be assigned before any of them.
     */
    lateinit var eventEmitter: EventEmitter

    /**
     * Holds the analytics options, the video view and the current plugin; created in onCreate
     * after the emitter exists, and read by updateNpawParams and onStop.
     */
    lateinit var npawParamManager: CastPlayerController

    @Inject
    lateinit var analyticsController: StringResourceProvider

    @Inject
    lateinit var syncLocalBookmarksWithRemoteUseCase: SyncLocalBookmarksWithRemoteUseCase

    @Inject
    lateinit var contentRatingControllerImpl: ContentRatingController

    @Inject
    lateinit var playerSetupHelper: ContentTokenProvider

    @Inject
    lateinit var dispatcherIO: CoroutineDispatcher

    lateinit var extraControlsView: ComposeView
    lateinit var composeView: ComposeView

    /**
     * Only an ExoPlayer-backed display exposes a bandwidth meter; for any other display, or when
     * the meter is null, nothing is registered and the ViewModel's bandwidth listener never fires.
     */
    fun registerBandwidthListener() {
        val videoDisplay: VideoDisplayComponent = baseVideoView.videoDisplay
        if (videoDisplay is ExoPlayerVideoDisplayComponent) {
            val bandwidthMeter: BandwidthMeter? = videoDisplay.bandwidthMeter
            bandwidthMeter?.addEventListener(handler, viewModel.bandwidthListener)
        }
    }

    /**
     * Pauses first so the position and duration reported to the ViewModel are the frozen values,
     * then signals a state change so observers re-read the paused state.
     */
    fun pauseAndSavePosition() {
        baseVideoView.pause()
        viewModel.processEvent(
            VideoPosition(
                videoCurrent = baseVideoView.getCurrentPositionLong(),
                videoTotal = baseVideoView.getDurationLong()
            )
        )
        viewModel.processEvent(PlaybackStateChanged())
    }

    /**
     * Same steps as startPlayback: start the view, then notify the ViewModel that the playback
     * state changed.
     */
    fun resumePlayback() {
        baseVideoView.start()
        viewModel.processEvent(PlaybackStateChanged())
    }

    /**
     * For protected media the Widevine callback is given the static DRM headers plus request data
     * holding the player-state token and a key id; unprotected media skips straight to refreshing
     * the analytics parameters.
     */
    fun configureDrm() {
        if (viewModel.state.value.isDrmProtected) {
            // Unchecked cast: for protected media this assumes the display is ExoPlayer-backed and
            // throws otherwise.
            val videoDisplay = baseVideoView.videoDisplay as ExoPlayerVideoDisplayComponent
            val widevineMediaDrmCallback: BrightcoveMediaDrmCallback = videoDisplay.widevineMediaDrmCallback
            widevineMediaDrmCallback.setOptionalHeaders(PlayerViewModel.DRM_HEADERS)
            val requestData = mutableMapOf("token" to viewModel.state.value.drmToken)
            val keyIds = DashUtil.getAllContentProtectionAttributesWithName("default_KID")
            // Prefer the key id from the DASH manifest, else the one from the player state
            if (keyIds.isNotEmpty()) {
                requestData["kid"] = keyIds[0]
            } else {
                requestData["kid"] = viewModel.state.value.drmKeyId
            }
            widevineMediaDrmCallback.setOptionalRequestData(requestData.toMap())
        }
        // Runs for both branches so the analytics "contentDrm" field, which checks whether a
        // Widevine callback exists, is rebuilt after DRM setup.
        updateNpawParams()
    }

    fun startPlayback() {
        baseVideoView.start()
        viewModel.processEvent(PlaybackStateChanged())
    }

    /**
     * Counterpart to seekToWatchedPosition, which turns ads off before seeking to a resume point;
     * ads stay off until this is called.
     */
    fun enableAds() {
        baseVideoView.playbackController.setAdsDisabled(false)
    }

    /**
     * Resumes from the asset's saved position; a position of zero or less, or no asset, leaves
     * both ads and the playhead untouched.
     */
    fun seekToWatchedPosition() {
        val asset = viewModel.state.value.media?.asset
        if (asset != null) {
            val watchedPosition = asset.watchedPosition
            if (watchedPosition > 0L) {
                baseVideoView.playbackController.setAdsDisabled(true)
                baseVideoView.seekTo(watchedPosition)
            }
        }
    }

    /**
     * A null track selector yields a null mapped-track info, which is still forwarded so the
     * ViewModel can clear its track lists.
     */
    fun updateTrackInfo() {
        val videoDisplay = baseVideoView.videoDisplay as ExoPlayerVideoDisplayComponent
        val trackSelector: MappingTrackSelector? = videoDisplay.trackSelector
        val info = trackSelector?.currentMappedTrackInfo
        viewModel.processEvent(TrackInfoUpdated(info))
    }

    /**
     * Buffered duration is buffered position minus playhead, e.g. 25,000 ms buffered at 20,000 ms
     * playhead reports 5,000. Any failure, including a display that is not ExoPlayer-backed,
     * reports a fixed 100 instead.
     */
    fun updateBufferedDuration() {
        runCatching {
            val bufferedPosition =
                (baseVideoView.videoDisplay as ExoPlayerVideoDisplayComponent).exoPlayer.bufferedPosition
            val bufferedDuration = bufferedPosition -
                (baseVideoView.videoDisplay as ExoPlayerVideoDisplayComponent).exoPlayer.currentPosition
            viewModel.processEvent(BufferedDurationUpdated(bufferedDuration))
        }.onFailure {
            viewModel.processEvent(BufferedDurationUpdated(100L))
        }
    }

    /**
     * Index refers into state.videoQualities and must be within its bounds when non-negative. A
     * chosen entry caps the video size at that Format's width and height, e.g. a 1280x720 entry
     * lets the player pick renditions up to 720p.
     */
    fun selectVideoQuality(index: Int, state: PlayerViewState) {
        val component = baseVideoView.videoDisplay as ExoPlayerVideoDisplayComponent
        val exoPlayer: Player = component.exoPlayer
        val builder: TrackSelectionParameters.Builder =
            component.exoPlayer.trackSelectionParameters.buildUpon()
        // A negative index selects automatic quality
        if (index < 0) {
            builder.clearVideoSizeConstraints()
        } else {
            val format: Format = state.videoQualities[index].second
            builder.setMaxVideoSize(format.width, format.height)
        }
        // Assigning rebuilt parameters is what makes ExoPlayer re-run track selection; changing
        // the builder alone has no effect.
        exoPlayer.trackSelectionParameters = builder.build()
    }

    /**
     * Ads are set up only for non-trailer media whose premium content type counts as free;
     * otherwise no ad listeners are registered and imaComponent stays null.
     */
    fun setupAds(adTagUrl: String) {
        if (viewModel.state.value.media !is TrailerMedia && isFree(viewModel.premiumContentType.value)) {
            eventEmitter.on("adStarted", PlayerEventListener(this, 10))
            eventEmitter.on("adCompleted", PlayerEventListener(this, 11))
            eventEmitter.on("didFailToPlayAd", com.google.firebase.remoteconfig.a_2(14))
            eventEmitter.on("adError", PlayerEventListener(this, 1))
            eventEmitter.on("adBreakCompleted", PlayerEventListener(this, 2))
            eventEmitter.on("adBreakStarted", PlayerEventListener(this, 3))
            // The ads-request listener receives the ad tag URL, so the tag passed here is the one
            // used for every ad request of this component.
            eventEmitter.on("adsRequestForVideo", AdsRequestListener(24, this, adTagUrl))

            // Only the ad attribution element is enabled in the IMA ad UI rendered over the
            // container group.
            val settings: AdsRenderingSettings = imaSdkFactory.createAdsRenderingSettings()
            val uiElements = LinkedHashSet<UiElement>()
            uiElements.add(UiElement.AD_ATTRIBUTION)
            settings.setUiElements(uiElements)

            // Ad rules are enabled and video load timeout is 30000; ads render into
            // adDisplayContainerGroup, which onCreate must have found before this runs.
            val builder = GoogleIMAComponent.Builder(baseVideoView, eventEmitter)
                .setUseAdRules(true)
                .setLoadVideoTimeout(30000)
                .setAdDisplayContainerFactory(DefaultAdDisplayContainerFactory(adDisplayContainerGroup))
                .setAdsRenderingSettings(settings)
            val imaSdkSettings = ImaSdkSettingsImpl()
            // The IMA UI language follows the player state's language at setup time; later
            // language changes do not reach this component.
            imaSdkSettings.setLanguage(viewModel.state.value.language)
            imaComponent = builder.setImaSdkSettings(imaSdkSettings).build()
        }
    }

    /**
     * Mirrors device rotation into the player: the portrait value (1) emits exitFullScreen and
     * shows the action bar, the landscape value (2) emits enterFullScreen and hides it; any other
     * value changes nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val emitter = eventEmitter
        val supportActionBar = supportActionBar
        val orientation = newConfig.orientation
        if (orientation == 1) {
            emitter.emit("exitFullScreen")
            if (supportActionBar != null) {
                supportActionBar.show()
            }
        } else if (orientation == 2) {
            emitter.emit("enterFullScreen")
            if (supportActionBar != null) {
                supportActionBar.hide()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_player_controller)
        // This window flag is cleared again in onDestroy, so it applies for the activity's whole
        // lifetime.
        getWindow().addFlags(128)

        baseVideoView = findViewById(R.id.brightcove_video_view)
        playerViewHelper = CastDelegate(this)
        adDisplayContainerGroup = findViewById(R.id.testId)

        extraControlsView = findViewById(R.id.extra_compose_view)
        composeView = findViewById(R.id.compose_view)
        val pipControlsComposeView = findViewById<ComposeView>(R.id.pip_compose_view)

        extraControlsView.setContent { PlayerExtraControls(this@PlayerActivity) }
        // Both Compose trees get the activity itself so their UI can call its playback methods and
        // read its ViewModel.
        composeView.setContent { PlayerComposeScreen(this@PlayerActivity) }

        // Emitter
        eventEmitter = baseVideoView.eventEmitter

        val playerViewModel = viewModel
        // The ViewModel gets the same emitter so it can send player commands without holding the
        // view.
        playerViewModel.eventEmitter = eventEmitter
        FlowWithAction(
            DerivedFlow(playerViewModel.playbackRepository.events, 4),
            PlaybackEventAction(playerViewModel, null),
            6
        ).launchIn(playerViewModel.viewModelScope)
        // Started after the repository event flow is collected, so playback observation begins
        // with the event pipeline already in place.
        playerViewModel.observePlayback()

        eventEmitter.run {

            // Playback
            on("completed", BrightcoveEventListener(playerViewModel, 0))
            on("progress", BrightcoveEventListener(playerViewModel, 2))

            on("didShowMediaControls", BrightcoveEventListener(playerViewModel, 6))
            on("didHideMediaControls", BrightcoveEventListener(playerViewModel, 7))

            // Registered with once, so only the first track-list emission reaches the ViewModel;
            // the activity adds its own repeating audioTracks listener further down.
            once("captionsLanguages", BrightcoveEventListener(playerViewModel, 8))
            once("audioTracks", BrightcoveEventListener(playerViewModel, 9))

            on("readyToPlay", BrightcoveEventListener(playerViewModel, 11))
            on("bufferingStarted", BrightcoveEventListener(playerViewModel, 12))
            on("bufferingCompleted", BrightcoveEventListener(playerViewModel, 13))
            on("didPlay", BrightcoveEventListener(playerViewModel, 14))
            on("didResumeContent", BrightcoveEventListener(playerViewModel, 10))
            on("didPause", BrightcoveEventListener(playerViewModel, 16))
            on("seekbarDraggingStart", BrightcoveEventListener(playerViewModel, 17))
            on("seekbarDraggingStop", BrightcoveEventListener(playerViewModel, 18))
            on("setVideo", BrightcoveEventListener(playerViewModel, 19))
            on("pause", BrightcoveEventListener(playerViewModel, 20))
            on("error", BrightcoveEventListener(playerViewModel, 21))

            // IMA
            on("adStarted", BrightcoveEventListener(playerViewModel, 22))
            on("adProgress", BrightcoveEventListener(playerViewModel, 23))
            on("adCompleted", BrightcoveEventListener(playerViewModel, 1))
            on("adBreakCompleted", BrightcoveEventListener(playerViewModel, 3))
            on("adPaused", BrightcoveEventListener(playerViewModel, 4))
            on("adResumed", BrightcoveEventListener(playerViewModel, 5))

            // For episodes only, the show's episode list for the episode's show and season, in the
            // asset's order (default forward), is collected in the ViewModel scope together with
            // this episode.
            if (playerViewModel.state.value.media is EpisodeMedia) {
                val episode = playerViewModel.state.value.media?.asset as? Episode
                if (episode != null) {
                    val showId = episode.showId
                    val seasonId = episode.seasonId
                    val reverseOrder = playerViewModel.state.value.media?.asset?.reverseOrder ?: false
                    EpisodeBookmarkFlow(
                        playerViewModel.episodesRepository.getEpisodes(showId, seasonId, reverseOrder),
                        playerViewModel,
                        episode,
                        6
                    ).launchIn(playerViewModel.viewModelScope)
                }
            }

            on("play", com.google.firebase.remoteconfig.a_2(15))
        }

        // Must come after the emitter is assigned and before updateNpawParams, which reads this
        // lateinit field.
        npawParamManager = CastPlayerController(baseVideoView, eventEmitter)

        ConnectivityMonitor.getInstance(this)

        // Setup Controllers
        mediaController = PlayerControls(
            dispatcher = dispatcherIO,
            extendedPlayerStateFlow = viewModel.state,
            videoView = baseVideoView
        ).also { baseVideoView?.setMediaController(it) }

        mediaController.apply {
            seekFastForwardCallback = PlayerActionHandler(this@PlayerActivity, 1)
            setControlVisibilityCallback = PlayerValueHandler(this@PlayerActivity, 0)
            seekRewindCallback = PlayerActionHandler(this@PlayerActivity, 2)
        }

        // Seek Controller
        mutableMapOf<String, Any>().let { params ->
            params["seekDefaultLong"] = 10000L
            eventEmitter.emit("seekControllerConfiguration", params)
        }

        // Applied here and again in onResume, because the system bars and orientation request may
        // be reset while the activity is in the background.
        configureWindow()

        // Four coroutines tied to the activity lifecycle, each receiving the activity; they are
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(block = PlayerLifecycleLauncher(this@PlayerActivity, null))
        lifecycleScope.launch { CastLifecycleLauncher(this@PlayerActivity).launch() }
        lifecycleScope.launch { PlayerCreatedLifecycleBlock(this@PlayerActivity).run(this) }
        lifecycleScope.launch { PlayerResumedLifecycleBlock(this@PlayerActivity).run(this) }

        eventEmitter.run {
            on("audioTracks", PlayerEventListener(this@PlayerActivity, 0))
            // pause and play also have ViewModel or other listeners registered above; the emitter
            // notifies every listener registered for an event.
            on("pause", PlayerEventListener(this@PlayerActivity, 4))
            on("play", PlayerEventListener(this@PlayerActivity, 5))
            on("didSetVideo", PlayerEventListener(this@PlayerActivity, 6))
            on("videoDurationChanged", PlayerEventListener(this@PlayerActivity, 7))
            on("didSeekTo", PlayerEventListener(this@PlayerActivity, 8))
        }

        mediaController.apply {
            setLiveCallback = PlayerActionHandler(this@PlayerActivity, 0)
        }

        eventEmitter.on("didSetSource", PlayerEventListener(this@PlayerActivity, 9))

        // Builds the first analytics plugin once the controller and ViewModel state exist;
        // configureDrm rebuilds it later.
        updateNpawParams()
    }

    override fun onDestroy() {
        // Bookmark sync only runs for logged-in sessions; any running sync job is cancelled before
        // a new one is launched, so at most one job is tracked at a time.
        val synchronizer = syncLocalBookmarksWithRemoteUseCase.synchronizer
        if (synchronizer.session.isLoggedIn()) {
            synchronizer.syncJob?.cancel()
            synchronizer.syncJob = synchronizer.scope.launch(
                synchronizer.dispatcher,
                block = SyncBookmarksTask(synchronizer, null)
            )
        }

        val state = viewModel.state.value
        val media = state.media
        if (media !is TrailerMedia && media != null) {
            media.asset?.let { asset ->
                val durationWatched = System.currentTimeMillis() - state.playbackStartTime
                val totalDuration = baseVideoView.getDurationLong()
                val completion = if (totalDuration > 0L) durationWatched.toFloat() / totalDuration else 0f
                contentRatingControllerImpl.onPlaybackExit(
                    asset,
                    completion,
                    viewModel.state.value.contentRatingInfo
                )
            }
        }

        val analyticsState = viewModel.state.value
        val analyticsMedia = analyticsState.media
        if (analyticsMedia != null && analyticsMedia !is TrailerMedia) {
            val asset = analyticsMedia.asset
            val elapsedTime = System.currentTimeMillis() - analyticsState.playbackStartTime
            val totalDuration = baseVideoView.getDurationLong()
            val completion = if (totalDuration > 0L) elapsedTime.toFloat() / totalDuration else 0f
            // Whole minutes by integer division, e.g. 45 minutes fires both the 15 and 40
            // heartbeats, 20 minutes fires only 15, and 2,399,999 ms counts as 39.
            val minutesWatched = elapsedTime / 60000
            listOf(15, 40).forEach { min ->
                if (minutesWatched >= min) {
                    analyticsTracker().track(
                        AnalyticsEvent(
                            "playback_heartbeat",
                            analyticsState.screenName,
                            asset,
                            mapOf("heartbeat_stamp" to min.toString()),
                            1
                        )
                    )
                }
            }
            // Sends a title-completed event once the elapsed-time ratio reaches 90%, with no extra
            // properties.
            if (completion >= 0.9f) {
                analyticsTracker().track(
                    AnalyticsEvent(
                        "playback_title_completed",
                        analyticsState.screenName,
                        asset,
                        emptyMap(),
                        1
                    )
                )
            }
        }

        // Cleared before super.onDestroy so the flag added in onCreate does not outlive the
        // player.
        getWindow().clearFlags(128)
        super.onDestroy()
    }

    /**
     * Logs position and duration under separate tags, then stores the position in the ViewModel
     * only when an IMA component exists and no ad is playing, so an ad's playhead is never saved
     * as the content position.
     */
    override fun onPause() {
        super.onPause()
        Timber.tag("video_current")
        Timber.d(baseVideoView.getCurrentPositionLong().toString())

        Timber.tag("video_total")
        Timber.d(baseVideoView.getDurationLong().toString())

        val ima: BaseIMAComponent? = imaComponent
        if (ima != null && !ima.isPlayingAd()) {
            viewModel.processEvent(
                VideoPosition(
                    videoCurrent = baseVideoView.getCurrentPositionLong(),
                    videoTotal = baseVideoView.getDurationLong()
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        configureWindow()
    }

    /**
     * Stops the analytics plugin and drops it with its adapter; no analytics are reported again
     * until updateNpawParams builds a new plugin.
     */
    override fun onStop() {
        super.onStop()
        val controller = npawParamManager
        controller.plugin?.stop()
        controller.plugin?.removeAdapter(true)
        controller.plugin = null
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun configureWindow() {
        // Fullscreen: draw behind the system bars and hide them until swiped in
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false)
        val insetsController = WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())

        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        getWindow().setStatusBarColor(-16777216)
        getWindow().setNavigationBarColor(-16777216)

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)

        viewModel.processEvent(ConnectionIdle)
    }

    /**
     * Rebuilds analytics options from the current asset, device info, preferences and auth state,
     * then creates a fresh plugin with new player and ads adapters. Everything runs inside
     * runCatching, so a failure is only logged and leaves controller.plugin as it was.
     */
    fun updateNpawParams() {
        val controller = npawParamManager

        val asset = viewModel.state.value.media?.asset
        val deviceInfo = viewModel.deviceInfo
        val userAppPreferences = viewModel.userAppPreferences
        val authState = viewModel.authState.value

        val cast = controller.options

        runCatching {
            cast.contentTitle = asset?.displayTitle ?: ""
            // program holds the episode title only for episodes; other assets and a null asset
            // give an empty string.
            cast.program = asset?.let { asset1 -> if (asset1 is Episode) asset1.title else "" } ?: ""
            cast.accountCode = "YOUR_NPAW_ACCOUNT_CODE"
            cast.genre = asset?.genres?.let { genres -> genres.joinToString(transform = GenreNameMapper) }
            // Logged-in users report their user id; everyone else shares the fixed anonymous id.
            cast.userId = if (authState is AuthState.LoggedIn) authState.user.userId else "kAnonymousUserSessionId"
            cast.deviceModel = deviceInfo.model
            cast.deviceOsVersion = deviceInfo.osVersion
            cast.deviceOsVersionNumber = deviceInfo.osVersionNumber
            cast.deviceType = deviceInfo.type.name
            cast.deviceBrand = deviceInfo.brand
            cast.deviceId = deviceInfo.id
            // Blocks the calling thread until the ISP subscription query returns, because the user
            // type below needs its answer.
            val isIspSubscriber = runBlocking(block = IspSubscriptionQuery(userAppPreferences, null))
            // Guests are Guest; logged-in users on a free subscription are LoggedIn; paid users
            // are SubscribedISP when the query says so, else SubscribedDirectConsumer. The ISP
            // answer matters only for paid users.
            cast.userType = (
                if (authState.isLoggedIn()) {
                    if (isFree(userAppPreferences.subscriptionType())) {
                        UserType.LoggedIn
                    } else if (isIspSubscriber) {
                        UserType.SubscribedISP
                    } else {
                        UserType.SubscribedDirectConsumer
                    }
                } else {
                    UserType.Guest
                }
                ).name

            // Non-episode assets report season "0"; a null asset leaves the season null.
            cast.contentSeason = asset?.let { asset1 -> if (asset1 is Episode) asset1.seasonNumber.toString() else "0" }
            // Duration in minutes, rounded to two decimals
            cast.contentDuration = asset?.let { asset1 ->
                try {
                    // Milliseconds to minutes, formatted with the US locale so the decimal
                    // separator parses back, e.g. 5,400,000 ms gives 90.0; any formatting or
                    // parsing error gives 0.0.
                    String.format(Locale.US, "%.2f", asset1.duration / 1000 / 60.0).toDouble()
                } catch (e: Exception) {
                    0.0
                }
            }
            cast.contentType = asset?.let { asset1 -> contentTypeOf(asset1).name }
            cast.isChannelContent = isChannelAsset(asset)
            cast.contentLanguage = userAppPreferences.appLanguage()
            // Channel assets report their display title as channel name; all other assets report
            // an empty name.
            if (isChannelAsset(asset) && asset != null) {
                cast.channelName = asset.displayTitle ?: ""
            } else {
                cast.channelName = ""
            }
            cast.contentId = asset?.id

            val videoView = controller.videoView
            val videoDisplay = videoView?.videoDisplay
            val exo = videoDisplay as? ExoPlayerVideoDisplayComponent
            // Reports "widevine" whenever the ExoPlayer display has a Widevine callback,
            // regardless of whether the media is protected; a missing or non-ExoPlayer view
            // reports "none".
            cast.contentDrm = if (exo?.widevineMediaDrmCallback != null) "widevine" else "none"
            cast.contentPackage = asset?.premiumContentType?.packageType.toString()
            cast.contentTier = asset?.contentTier

            val plugin = VideoAnalyticsPlugin(cast, applicationContext)
            val adapter = VideoPlayerAdapter(videoView)
            // A new adapter starts with no cached bitrate, rendition, throughput, playhead or
            // duration, and dropped frames set to "-1".
            adapter.lastBitrate = null
            adapter.lastRendition = null
            adapter.lastThroughput = null
            adapter.lastPlayhead = null
            adapter.lastDuration = null
            adapter.lastDroppedFrames = "-1"

            val emitter: EventEmitter? = adapter.player?.eventEmitter
            val allEventsListener = AdapterEventListener(adapter, 0)
            val errorListener = AdapterEventListener(adapter, 1)
            if (emitter != null) {
                // The wildcard listener receives every event the player emits; its token and the
                // one-shot error token are kept on the adapter. With no player emitter, neither
                // listener is registered.
                adapter.allEventsToken = emitter.on("*", allEventsListener)
            }
            if (emitter != null) {
                adapter.errorEventToken = emitter.once("error", errorListener)
            }

            // Attach the player adapter to the analytics plugin
            plugin.removeAdapter(false)
            plugin.adapter = adapter
            adapter.plugin = plugin
            adapter.eventListeners.add(plugin.adapterListener)
            plugin.onAdapterAttached()
            plugin.setAdsAdapter(VideoAdsAdapter(videoView))
            // Set last, so controller.plugin only ever points at a fully wired plugin.
            controller.plugin?.stop()
            controller.plugin?.removeAdapter(true)
            controller.plugin = plugin
        }.onFailure { error ->
            runCatching {
                Timber.tag("runCatchingWithLog")
                Timber.d(error, "Error: %s", error.message)
            }
        }
    }
}
