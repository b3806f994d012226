package app.player3

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import app1001.common.domain.model.Movie
import app1001.common.domain.model.createMedia
import androidx.test.core.app.ApplicationProvider
import contract.PlayerEvent
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.settle
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class BitmovinPlayerTest {
    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() = started.reversed().forEach { it.pause().stop().destroy() }

    /** Starts the app, then the Bitmovin player for a seeded movie as the app launches it (its manifest entry). */
    private fun startPlayer(): BitmovinPlayerActivity {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        val main = Robolectric.buildActivity(Mobile1001Activity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        started += main.setup()
        settle { main.get().viewModel.uiState.value.mikaConfig.deliveryRuleId.isNotEmpty() }
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        val intent = Intent(app, Class.forName(meta.getString("mobile.player.intent.LAUNCH_BITMOVIN")!!))
            .putExtra("KEY_ARG_MEDIA", createMedia(Movie(id = "movie-1", title = "Movie One")))
            .putExtra("KEY_ARG_THEME", HashMap<String, Any>())
        val player = Robolectric.buildActivity(BitmovinPlayerActivity::class.java, intent)
        started += player.setup()
        return player.get()
    }

    @Test
    fun playerScreenLoadsTheMovieAndShowsTheLicenceRefusal() {
        val activity = startPlayer()
        val viewModel = activity.viewModel
        // The playback token was fetched for the movie before the catalog lookup.
        settle { viewModel.uiState.value.bcToken.isNotEmpty() }
        val error = (0 until activity.playerView.childCount).map { activity.playerView.getChildAt(it) }.filterIsInstance<TextView>().single()
        settle { error.visibility == View.VISIBLE }
        assertTrue(error.text.contains("licence server refused the player key YOUR_BITMOVIN_PLAYER_KEY"))
        viewModel.handleEvent(PlayerEvent.TogglePlayPause)
        assertFalse(viewModel.player.isPlaying)
        assertFalse(viewModel.uiState.value.videoPlaying)
    }
}
