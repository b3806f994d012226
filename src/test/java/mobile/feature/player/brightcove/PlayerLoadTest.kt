/*
 * Checks how the player meets the catalog's refusals and how playback moves on to the next
 * episode. Two tests start at the launcher activity after a password login, so the detail screen
 * and the player intent come from the app's own navigation. The other tests open the player
 * directly for one asset id. Refusals are read from view model state, playbackError or videoState,
 * and from the message text on screen.
 */
package mobile.feature.player.brightcove

import mobile.app.SETTLE_MILLIS
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.player4.ConnectionIdle
import app.player4.PlaybackStateGeoBlocked
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Brightcove player's loads: the catalog's refusals and the next episode. */
@RunWith(RobolectricTestRunner::class)
class PlayerLoadTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()

    /**
     * Signing in first makes the detail screens word Play as Resume. The launcher intent comes
     * from the package manager.
     */
    private fun startSignedIn(): Mobile1001Activity {
        runBlocking { app.authRepositoryBinding.loginWithPassword("Seed-Pass-1", "971500000001") }
        val main = Robolectric.buildActivity(Mobile1001Activity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        compose.waitForIdle()
        return main.get()
    }

    /**
     * waitUntil polls the semantics tree for up to SETTLE_MILLIS and fails the test on timeout.
     */
    private fun waitForText(text: String) = compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aGeoBlockedMovieShowsTheGeoBlockAndOpensNoPlayer() {
        val main = startSignedIn()
        compose.onNodeWithText("Ocean Deep").performScrollTo().performClick()
        // The signed-in user's detail screen words its Play as Resume.
        waitForText("Resume")
        compose.onNodeWithText("Resume").performScrollTo().performClick()
        // The geo block is set on the main activity's view model, before any player starts.
        settle { main.viewModel.uiState.value.playbackError != null }
        compose.onNodeWithText("This title is not available in your country.").assertExists()
        // No activity was started, so the player never opened.
        assertNull(shadowOf(main).nextStartedActivity)
        compose.onNodeWithText("OK").performClick()
        // After OK, no node with the message text remains.
        compose.onAllNodesWithText("This title is not available in your country.").fetchSemanticsNodes().let { assertEquals(0, it.size) }
    }

    @Test
    fun thePlayerShowsTheCatalogsGeoBlock() {
        val player = openPlayer("movie-4")
        // movie-4 is refused by the catalog inside the player, which ends in
        // PlaybackStateGeoBlocked.
        settle { Thread.sleep(100); player.viewModel.state.value.videoState == PlaybackStateGeoBlocked }
        assertFalse(player.baseVideoView.isPlaying)
        compose.onNodeWithText("This title is not available in your country.").assertExists()
    }

    @Test
    fun withoutANetworkThePlayerShowsNoConnection() {
        // With no active network info, the device looks offline before the player opens.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val player = openPlayer("movie-1")
        settle { Thread.sleep(100); player.viewModel.state.value.videoState == ConnectionIdle }
        assertFalse(player.baseVideoView.isPlaying)
        compose.onNodeWithText("No internet connection.").assertExists()
    }

    @Test
    fun theNextEpisodePlaysWhenAnEpisodeEnds() {
        val main = startSignedIn()
        compose.onNodeWithText("City Lights").performScrollTo().performClick()
        // The episode title showing means the series detail screen has loaded.
        waitForText("Opening Night")
        compose.onNodeWithText("Resume").performScrollTo().performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // started.
        settle { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        // Robolectric does not launch the recorded intent, so the test builds PlayerActivity from
        // it.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        settle { Thread.sleep(100); player.baseVideoView.isPlaying }
        assertEquals("episode-1-1-1", player.baseVideoView.currentVideo.id)
        // The season's episodes become the playlist; the episode's end plays the next one.
        settle { player.viewModel.state.value.media?.hasNext() == true }
        // Seeking to 500 ms before the end, then running the clock 1 s, carries playback past the
        // episode's end.
        player.baseVideoView.seekTo(player.baseVideoView.durationLong - 500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle { Thread.sleep(100); player.baseVideoView.currentVideo.id == "episode-1-1-2" && player.baseVideoView.isPlaying }
        // The view model's current asset moves to the next episode along with the video.
        assertEquals("episode-1-1-2", player.viewModel.state.value.media?.asset?.id)
    }
}
