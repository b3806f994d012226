/*
 * Checks that CastPlayerController, listening on a BaseVideoView's event emitter, reports the
 * delivery type of each video added to the view. It also reports the subtitle language emitted on
 * that same emitter.
 */
package app.player4

import androidx.test.core.app.ApplicationProvider
import backend.Playback
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import com.brightcove.player.network.HttpRequestConfig
import com.brightcove.player.view.BaseVideoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CastPlayerControllerTest {
    /** The analytics stats follow the source of each video that the player takes, and the chosen subtitle language. */
    @Test
    fun statsFollowTheLoadedSourceAndSubtitles() {
        val view = BaseVideoView(ApplicationProvider.getApplicationContext())
        val controller = CastPlayerController(view, view.eventEmitter)
        assertEquals("unknown", controller.getDeliveryType())
        for ((id, type) in listOf("movie-1" to "DASH", "movie-3" to "HLS")) {
            val token = Playback.token(id).getOrThrow()
            val config = HttpRequestConfig.Builder().addQueryParameter("config_id", "delivery-rule-1").setBrightcoveAuthorizationToken(token).build()
            // Each video is fetched with a playback token and the delivery rule as a query
            // parameter, then added to the view in onVideo; a catalog error fails the test from
            // inside the listener.
            Catalog.Builder(view.eventEmitter, "seed-account").build().findVideoByID(id, config, object : VideoListener() {
                override fun onVideo(video: Video) = view.add(video)
                override fun onError(errors: MutableList<CatalogError>) = throw AssertionError(errors.toString())
            })
            // This is checked right after findVideoByID, so the lookup and the add must complete
            // before it returns for the loop to see DASH and then HLS.
            assertEquals(type, controller.stats.deliveryType)
        }
        view.eventEmitter.emit("currentSubtitleLanguage", mapOf("currentSubtitleLanguage" to "ar"))
        assertEquals("ar", controller.stats.subtitleLanguage)
    }
}
