package app.playback.ads

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import mobile.app.Mobile1001Application
import mobile.app.settle
import mobile.feature.player.brightcove.openPlayer
import mobile.feature.player.brightcove.playFromDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pre-roll of free content is requested with the ad tag built from the configuration's template and the asset and plays before it; premium content gets no ads. */
@RunWith(RobolectricTestRunner::class)
class AdTagTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()

    @Test
    fun aFreeMovieRequestsItsPreRollWithTheAdTagOfTheAsset() {
        val player = compose.playFromDetails("The Long Road").get()

        val url = player.imaComponent!!.adsRequests.single().adTagUrl!!
        assertTrue(url, url.startsWith("https://ads.example.com/vast?cb="))
        assertTrue(url, url.contains("&id=movie-1&title=The+Long+Road&pkg=0&app=${app.packageName}&lang="))
        assertEquals(url, player.viewModel.state.value.adTagUrl)
        // The ad stand-in played the break before the content; its events reached the state.
        val state = player.viewModel.state.value
        assertEquals(1, state.adPosTotal)
        assertFalse(state.isPlayingAd)
    }

    @Test
    fun premiumContentSetsUpNoAds() {
        val player = openPlayer("movie-2")
        settle { Thread.sleep(100); player.baseVideoView.currentVideo?.id == "movie-2" }
        assertNull(player.imaComponent)
    }
}
