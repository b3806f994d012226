/*
 * Builds a two-episode Media from the seeded catalog, launches PlayerActivity with it, and checks
 * that the auto-play-next switch in the controls turns auto-play off in the view model.
 */
package mobile.feature.player.brightcove

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app1001.common.domain.model.Episode
import app1001.common.domain.model.createMedia
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Application
import mobile.app.settle
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Brightcove player's controls, drawn through app/player3's controls lambdas. */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()

    @Test
    fun anEpisodeWithANextOneHasTheAutoPlaySwitchWhichTurnsAutoPlayOff() {
        // getOrThrow fails the test if either seeded episode is missing.
        val episodes = listOf("episode-1-1-1", "episode-1-1-2").map {
            runBlocking { app.assetRepositoryBinding.getAssetById(it) }.getOrThrow() as Episode
        }
        // The first episode is current, so the media has a next one and the switch can appear.
        val intent = Intent(app, PlayerActivity::class.java).putExtra("KEY_ARG_MEDIA", createMedia(episodes, episodes[0]))
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // Sleeping between polls gives background loading real time to reach playback.
        settle { Thread.sleep(100); player.baseVideoView.isPlaying }
        // Brings up the controls so the switch exists to be clicked.
        player.eventEmitter.emit("showMediaControls")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.viewModel.state.value.isAutoPlayNext)
        compose.onNodeWithText("Auto-play next").performClick()
        assertFalse(player.viewModel.state.value.isAutoPlayNext)
    }
}
