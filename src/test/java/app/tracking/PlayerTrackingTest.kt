/*
 * Checks that player analytics reach AnalyticsService. Playing from a details screen records a
 * play-button event. Opening PlayerActivity directly for another movie records a playback error
 * whose properties carry that movie's id, title, duration and stream URL.
 */
package app.tracking

import analytics.service.AnalyticsService
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app1001.common.domain.model.Movie
import app1001.common.domain.model.createMedia
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Application
import mobile.app.settle
import mobile.feature.player.brightcove.PlayerActivity
import mobile.feature.player.brightcove.playFromDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The player's tracked events reach the analytics service with the title's properties. */
@RunWith(RobolectricTestRunner::class)
class PlayerTrackingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()

    @Test
    fun thePlayButtonAndARefusedLicencesPlaybackErrorAreTrackedWithTheTitlesProperties() {
        compose.playFromDetails("The Long Road")
        assertTrue(AnalyticsService.events.any { it.name == "player_play_button" })

        // The movie is read from the asset repository, so the expected stream URL is the one the
        // app stores.
        val movie = runBlocking { app.assetRepositoryBinding.getAssetById("movie-2") }.getOrThrow() as Movie
        val intent = Intent(app, PlayerActivity::class.java).putExtra("KEY_ARG_MEDIA", movie.createMedia())
        Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        // settle polls until an error is recorded; last picks the newest playback error in case
        // earlier ones exist.
        settle { AnalyticsService.events.any { it.name == "playback.error" } }
        val error = AnalyticsService.events.last { it.name == "playback.error" }
        assertEquals("movie-2", error.properties["contentId"])
        assertEquals("Desert Storm", error.properties["title"])
        // The duration is compared as a string property.
        assertEquals("5580", error.properties["duration"])
        assertEquals(movie.media, error.properties["streamUrl"])
    }
}
