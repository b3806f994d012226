package app.playback.ads

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.settle
import mobile.feature.player.brightcove.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pre-roll of free content is requested with the ad tag built from the configuration's template and the asset (issue 9 job 4). */
@RunWith(RobolectricTestRunner::class)
class AdTagTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()

    @Test
    fun aFreeMovieRequestsItsPreRollWithTheAdTagOfTheAsset() {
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

        val url = player.imaComponent!!.adsRequests.single().adTagUrl!!
        assertTrue(url, url.startsWith("https://ads.example.com/vast?cb="))
        assertTrue(url, url.contains("&id=movie-1&title=The+Long+Road&pkg=0&app=${app.packageName}&lang="))
        assertEquals(url, player.viewModel.state.value.adTagUrl)
    }
}
