package app.player3

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.settle
import mobile.feature.player.brightcove.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Brightcove player screen hands its video over to a cast session that connects (issue 9 job 7). */
@RunWith(RobolectricTestRunner::class)
class CastHandOverTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()

    @Test
    fun aCastSessionThatConnectsTakesThePlayingVideoFromItsPosition() {
        runBlocking { app.authRepositoryBinding.loginWithPassword("Seed-Pass-1", "971500000001") }
        val main = Robolectric.buildActivity(Mobile1001Activity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        compose.waitForIdle()
        compose.onNodeWithText("The Long Road").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Resume").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Resume").performScrollTo().performClick()
        var started: Intent? = null
        settle { shadowOf(main.get()).nextStartedActivity?.also { started = it } != null }
        main.pause().stop().destroy()
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        settle { Thread.sleep(100); player.baseVideoView.isPlaying }

        val sessions = CastContext.getSharedInstance(player).sessionManager
        sessions.startSession()
        settle { sessions.currentCastSession?.remoteMediaClient?.mediaInfo != null }
        val client = sessions.currentCastSession!!.remoteMediaClient
        // The DASH source the player plays, from where it is, playing at once.
        assertEquals(player.baseVideoView.currentSource.url, client.mediaInfo!!.contentUrl)
        assertEquals("movie-1", client.mediaInfo!!.contentId)
        assertTrue(client.autoplay && client.playPosition > 0)
        assertTrue(player.viewModel.state.value.isCasting)
        assertFalse(player.isFinishing)
        sessions.endCurrentSession()
    }
}
