/*
 * The Brightcove player activity's members under the names that its helpers (PlayerEventListener,
 * PlayerActionHandler, PlayerValueHandler, the cast starter) call them by, and the collectors that
 * its lifecycle blocks run.
 */
package app.player3

import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.cast.CastDelegate
import app.playback.ads.AdTagCollector
import app.player4.BrightcoveAuthTokenFetched
import app.player4.CastStateChanged
import app.player4.LoadVideo
import app.player4.PlaybackStateLicenseError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import mobile.app.StringResourceProvider
import mobile.feature.player.brightcove.PlayerActivity
import playback.PlaybackStateChanged

fun PlayerActivity.getViewModel(): PlayerViewModel = viewModel

fun PlayerActivity.getBaseVideoView() = baseVideoView

val PlayerActivity.castDelegate: CastDelegate get() = playerViewHelper

val PlayerActivity.stringResourceProvider: StringResourceProvider get() = analyticsController

fun PlayerActivity.reportTrackInfo() = updateTrackInfo()

fun PlayerActivity.refreshDrmHeaders() = configureDrm()

fun PlayerActivity.pauseAndReportPosition() = pauseAndSavePosition()

fun PlayerActivity.configureNetworkMonitoring() = registerBandwidthListener()

/** The screen may turn off again. */
fun PlayerActivity.releaseKeepScreenOn() = window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

/** The licence server refused the key: the screen shows the licence error. */
fun PlayerActivity.handleLicenseError() = viewModel.updateLoadingState(PlaybackStateLicenseError)

/** The view model reads the player's state again. */
fun PlayerActivity.handlePlaybackEvent() = viewModel.processEvent(PlaybackStateChanged())

/** A Starzplay content token for the stream (its protection scheme and id), from the playback-token service. */
suspend fun PlayerActivity.getStarzplayContentToken(protectionScheme: String, pid: String): Result<String?> =
    playerSetupHelper.fetch(pid)

/**
 * The player's lifecycle coroutine: while the activity is started, the controls show or hide as
 * the state asks (a tap, the auto-hide).
 */
class PlayerLifecycleLauncher(private val activity: PlayerActivity, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.state.map { it.isControlsVisible }.distinctUntilChanged().collect { visible ->
                if (visible) activity.mediaController.show() else activity.mediaController.hide()
            }
        }
    }
}

/** While the activity exists: a load error stops the player; a looked-up video (BrightcoveVideoListener) plays. */
class PlayerCreatedCollector(private val activity: PlayerActivity) {
    suspend fun run(scope: CoroutineScope) {
        activity.viewModel.loadState.collect { state ->
            if (state.flag) activity.baseVideoView.pause()
            if (state is LoadVideo) PlayerActivityCollector(activity, scope).emit(state)
        }
    }
}

/**
 * The view model's effects while the activity is resumed: a token is kept for the licence
 * request; a video to play gets its ads set up, goes into the player, resumes where it was left
 * and starts.
 */
class PlayerActivityCollector(private val activity: PlayerActivity, private val scope: CoroutineScope) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is BrightcoveAuthTokenFetched -> activity.viewModel._state.update { it.copy(drmToken = value.brightcoveAuthToken) }
            is LoadVideo -> {
                // The playing asset's ad tag (AdTagCollector kind 13), which the ads are set up with.
                AdTagCollector(FlowCollector<Unit> { }, 13, activity.viewModel, activity.application)
                    .emit(activity.viewModel.state.value.media?.asset)
                if (activity.imaComponent == null) activity.setupAds(activity.viewModel.state.value.adTagUrl)
                activity.baseVideoView.add(value.video)
                activity.seekToWatchedPosition()
                activity.startPlayback()
            }
            else -> Unit
        }
    }
}

/**
 * Kind 1: the cast session's state; while one is connected the screen knows it is casting, and a
 * session that connects takes the current video (CastSessionStarter).
 */
class PlayerEventCollector(private val activity: PlayerActivity, private val kind: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.viewModel.onEvent(CastStateChanged(value))
        if (value) CastSessionStarter(activity).start()
    }
}
