package movie

import analytics.service.AnalyticsService
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app1001.common.domain.model.TrailerMedia
import mobile.app.Mobile1001Activity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Movies opened from a deep link, from the app's start: a free-tier user on premium content, the trailer. */
@RunWith(RobolectricTestRunner::class)
class MovieDetailScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aFreeTierUserIsOfferedSubscribeAndThePressIsRecorded() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://videoapp.example/movie/movie-2?autoPlay=false"))
        Robolectric.buildActivity(Mobile1001Activity::class.java, intent).setup()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Subscribe").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Desert Storm").assertExists()
        compose.onNodeWithText("Play").assertDoesNotExist()
        compose.onNodeWithText("Subscribe").performScrollTo().performClick()
        val event = AnalyticsService.events.last { it.name == "subscribe_to_watch_clicked" }
        assertEquals("Desert Storm", event.properties["content_title"])
    }

    @Test
    fun theTrailerIsLoggedAndPlayed() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://videoapp.example/movie/movie-1?autoPlay=false"))
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java, intent).setup().get()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Trailer").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Trailer").performScrollTo().performClick()
        assertEquals("watch_trailer", AnalyticsService.events.last().name)
        val media = activity.viewModel.pendingMedia as TrailerMedia
        assertEquals("trailer-1", media.asset.id)
    }
}
