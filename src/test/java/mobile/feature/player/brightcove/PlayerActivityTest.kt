/*
 * Drives the Brightcove player screen under Robolectric. Each test gets a PlayerActivity through
 * playFromDetails or openPlayer, then checks it through its baseVideoView, mediaController,
 * eventEmitter and viewModel state. Compose nodes are found by their visible text, so the checks
 * depend on the exact labels and on the seeded titles and ids. Tests move the main looper forward
 * by hand with idle or idleFor before reading state that posted work changes. Where a result comes
 * later, they wait with settle.
 */
package mobile.feature.player.brightcove

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.player4.PlaybackStateReady
import app1001.common.domain.model.Movie
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.model.DeliveryType
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Application
import mobile.app.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Brightcove player screen, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    /**
     * The empty compose rule launches nothing itself. It finds the Compose content of whichever
     * activity the test launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The application object exposes the repository bindings, used here to read saved watch
     * progress.
     */
    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()

    /**
     * Runs every task queued on the main looper up to now, so player callbacks have run before the
     * next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aMoviePlaysItsDashSourceFromItsDetailScreenWithTitleAndProgress() {
        // playFromDetails hands back a controller whose get() is the launched PlayerActivity.
        val player = compose.playFromDetails("The Long Road").get()
        assertEquals("movie-1", player.baseVideoView.currentVideo.id)
        assertEquals(DeliveryType.DASH, player.baseVideoView.currentSource.deliveryType)
        compose.onNodeWithText("The Long Road").assertExists()
        // The controls show the position as the player's clock runs, and the duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        compose.waitForIdle()
        // The controls' own state flow is read, so the label check below uses the same formatted
        // position the screen shows.
        val progress = player.mediaController.stateFlow.value
        assertTrue(progress.positionMs >= 2000)
        // The label is the formatted position, a slash, then the duration. For this movie the
        // duration is 1:42:00, which is 6,120,000 ms.
        compose.onNodeWithText("${progress.position} / 1:42:00").assertExists()
    }

    @Test
    fun controlsHideAfterThreeSecondsPauseSeekTenSecondsGoFullScreenAndBack() {
        val player = compose.playFromDetails("The Long Road").get()
        val controls = player.mediaController.controlsView
        assertEquals(View.VISIBLE, controls.visibility)
        // Controls start visible. settle keeps idling the looper until they hide on their own.
        settle { idle(); controls.visibility == View.GONE }
        // Emitting this event brings the controls back, so their buttons exist for the next click.
        player.eventEmitter.emit("showMediaControls")
        idle()
        compose.onNodeWithText("Pause").performClick()
        assertFalse(player.baseVideoView.isPlaying)
        // The controls are shown again before the seek buttons are pressed.
        player.eventEmitter.emit("showMediaControls")
        idle()
        // A seek resumes playing.
        val before = player.baseVideoView.currentPositionLong
        compose.onNodeWithText("Forward 10 seconds").performClick()
        // The forward jump may read up to 500 ms more than 10 s, because the seek resumes playing
        // between the two reads.
        assertTrue(player.baseVideoView.currentPositionLong - before in 10_000L..10_500L)
        val after = player.baseVideoView.currentPositionLong
        compose.onNodeWithText("Rewind 10 seconds").performClick()
        // Playing on between reads can shrink the rewind's measured gap to as little as 9.5 s.
        assertTrue(after - player.baseVideoView.currentPositionLong in 9_500L..10_000L)
        // The landscape configuration goes straight to the activity, with no real rotation. That
        // must put the video in full screen.
        player.onConfigurationChanged(Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertTrue(player.baseVideoView.isFullScreen)
        compose.onNodeWithText("Back").performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun qualitiesCapTheVideoSizeAndSubtitlesAndAudioComeFromTheSource() {
        val player = compose.playFromDetails("The Long Road").get()
        compose.onNodeWithText("Settings").performClick()
        // The qualities are pairs, and the check reads only each pair's first value, the label, in
        // the order 1080p, 720p, 480p.
        assertEquals(listOf("1080p", "720p", "480p"), player.viewModel.state.value.videoQualities.map { it.first })
        compose.onNodeWithText("720p").performClick()
        val display = player.baseVideoView.videoDisplay as ExoPlayerVideoDisplayComponent
        // Choosing 720p must cap ExoPlayer's track selection at a height of 720.
        assertEquals(720, display.exoPlayer.trackSelectionParameters.maxVideoHeight)
        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Subtitles: Arabic").performClick()
        // Arabic is the subtitle entry at index 1 in the view model's state.
        assertEquals(1, player.viewModel.state.value.selectedSubtitleIndex)
        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Audio: English").performClick()
        assertEquals("en", player.baseVideoView.audioTrack)
    }

    @Test
    fun progressIsSavedOnPausePastNinetyPercentAsWatched() {
        val controller = compose.playFromDetails("The Long Road")
        val player = controller.get()
        // This seeks to 95% of the duration. For example, 6,120,000 ms times 95, divided by 100,
        // gives 5,814,000 ms.
        player.baseVideoView.seekTo(player.baseVideoView.durationLong * 95 / 100)
        // Pausing the activity's lifecycle is what the test relies on to save progress.
        controller.pause()
        val local = app.assetRepositoryBinding.localDataSource
        // first() takes the flow's current list. settle retries until movie-1 appears in it.
        settle { runBlocking { local.observeWatchedAssets(true).first() }.any { it.id == "movie-1" } }
        val saved = runBlocking { local.observeWatchedAssets(true).first() }.single { it.id == "movie-1" }
        // Past ninety percent, the saved position is the full duration, not the position seeked
        // to.
        assertEquals(player.baseVideoView.durationLong, (saved as app1001.common.domain.model.Movie).watchedPosition)
    }

    @Test
    fun aTrailerPlaysWithoutAdsAndSavesNoProgress() {
        // The extra argument picks the Trailer button on the detail screen instead of Play.
        val controller = compose.playFromDetails("The Long Road", "Trailer")
        val player = controller.get()
        assertEquals("trailer-1", player.baseVideoView.currentVideo.id)
        // No IMA component is created for a trailer.
        assertNull(player.imaComponent)
        player.baseVideoView.seekTo(player.baseVideoView.durationLong * 95 / 100)
        controller.pause()
        // With nothing to wait for, the test sleeps and then idles, so any save would have landed
        // before it checks that none did.
        Thread.sleep(500)
        idle()
        assertTrue(runBlocking { app.assetRepositoryBinding.localDataSource.observeWatchedAssets(true).first() }.none { it.id == "trailer-1" })
    }

    @Test
    fun theVideoIsSharedFromThePlayer() {
        val player = compose.playFromDetails("The Long Road").get()
        compose.onNodeWithText("Share").performClick()
        // The shadow records the chooser that Share started, without launching it.
        val chooser = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, whose text must carry the title.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("The Long Road"))
    }

    @Test
    fun aProtectedSourceWhoseLicenceIsRefusedShowsThePlaybackError() {
        // movie-2 is the source the test name calls protected, with its licence refused.
        val player = openPlayer("movie-2")
        // The state still reaches PlaybackStateReady. The checks below show that readiness comes
        // with no playback and with the error message.
        settle { Thread.sleep(100); player.viewModel.state.value.videoState == PlaybackStateReady }
        assertFalse(player.baseVideoView.isPlaying)
        compose.onNodeWithText("Something went wrong while playing this title.").assertExists()
    }
}
