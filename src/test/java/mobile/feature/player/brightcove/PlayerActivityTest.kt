package mobile.feature.player.brightcove

import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.brightcove.player.model.DeliveryType
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Brightcove player screen, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()

    /** Signed in, plays the movie from its detail screen; returns the player screen it opens. */
    private fun playFromDetails(title: String): PlayerActivity {
        runBlocking { app.authRepositoryBinding.loginWithPassword("Seed-Pass-1", "971500000001") }
        val main = Robolectric.buildActivity(Mobile1001Activity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        compose.waitForIdle()
        compose.onNodeWithText(title).performClick()
        compose.onNodeWithText("Play").performClick()
        var started: Intent? = null
        settle { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        assertEquals(PlayerActivity::class.java.name, started!!.component?.className)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        // The player's view model fetches its own token and looks the video up off the main thread.
        settle { Thread.sleep(100); player.baseVideoView.isPlaying }
        return player
    }

    @Test
    fun aMoviePlaysItsDashSourceFromItsDetailScreenWithTitleAndProgress() {
        val player = playFromDetails("The Long Road")
        assertEquals("movie-1", player.baseVideoView.currentVideo.id)
        assertEquals(DeliveryType.DASH, player.baseVideoView.currentSource.deliveryType)
        compose.onNodeWithText("The Long Road").assertExists()
        // The controls show the position as the player's clock runs, and the duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        compose.waitForIdle()
        val progress = player.mediaController.stateFlow.value
        assertTrue(progress.positionMs >= 2000)
        compose.onNodeWithText("${progress.position} / 1:42:00").assertExists()
    }
}
