/*
 * Opens a movie's detail screen from a deep link while signed in, then taps Resume. For one movie
 * this starts the Bitmovin player activity, whose view shows the licence refusal. For another,
 * with a cast session running, it shows the purchase screen and loads nothing to the cast device.
 * playFromDetails does the shared steps; its hook runs after Resume appears and before the tap.
 */
package app.collect

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.allViews
import com.bitmovin.player.api.internalPlayer
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.SETTLE_MILLIS
import mobile.app.settle
import mobile.feature.player.brightcove.BitmovinPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The media launch (EventCollector kind 20) from a movie's detail screen, signed in. */
@RunWith(RobolectricTestRunner::class)
class MediaLaunchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun playFromDetails(movieId: String, beforePlay: (Mobile1001Activity) -> Unit = {}): Mobile1001Activity {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        runBlocking { app.authRepositoryBinding.loginWithPassword("Seed-Pass-1", "971500000001") }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://videoapp.example/movie/$movieId?autoPlay=false"))
        val main = Robolectric.buildActivity(Mobile1001Activity::class.java, intent).setup().get()
        // Waits up to SETTLE_MILLIS for a Resume node. performScrollTo then brings the first one
        // into view before the click.
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Resume").fetchSemanticsNodes().isNotEmpty() }
        beforePlay(main)
        compose.onAllNodesWithText("Resume").onFirst().performScrollTo().performClick()
        return main
    }

    @Test
    fun aRoyaTitleOpensTheBitmovinPlayerWhoseLicenceIsRefused() {
        val main = playFromDetails("movie-7")
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is saved the first time
        // it is non-null.
        settle { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        assertEquals(BitmovinPlayerActivity::class.java.name, started!!.component?.className)
        // Robolectric records started activities without launching them, so the intent is used to
        // build the player activity here.
        val player = Robolectric.buildActivity(BitmovinPlayerActivity::class.java, started).setup().get()
        // The SDK's own player view draws the view model's player through its internal PlayerImpl.
        assertSame(player.viewModel.player.internalPlayer, player.playerView.player)
        // single() requires exactly one TextView in the player view, the error label.
        val error = player.playerView.allViews.filterIsInstance<TextView>().single()
        // The label may not be visible yet when the activity is set up, so its visibility is
        // polled.
        settle { error.visibility == View.VISIBLE }
        assertTrue(error.text.contains("licence server refused"))
    }

    @Test
    fun castingAWideTitleIsRefusedWithTheSubscriptionUpsell() {
        lateinit var sessions: com.google.android.gms.cast.framework.SessionManager
        // The cast session starts in the hook, before Resume is tapped, so the launch sees casting
        // already under way.
        val main = playFromDetails("movie-8") { sessions = CastContext.getSharedInstance(it).sessionManager.also { s -> s.startSession() } }
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodesWithText("Restore purchases").fetchSemanticsNodes().isNotEmpty() }
        // Nothing was loaded to the remote client and no local activity was started; the launch
        // stopped at the upsell.
        assertNull(sessions.currentCastSession!!.remoteMediaClient.mediaInfo)
        assertNull(shadowOf(main).nextStartedActivity)
        sessions.endCurrentSession()
    }
}
