/*
 * Plays a title from its details screen and starts a cast session through the shared CastContext.
 * It checks that the remote client receives the player's current source URL and content id, with
 * autoplay on and a position past zero. The player must stay open and mark itself as casting.
 */
package app.player3

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.android.gms.cast.framework.CastContext
import mobile.app.settle
import mobile.feature.player.brightcove.playFromDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Brightcove player screen hands its video over to a cast session that connects. */
@RunWith(RobolectricTestRunner::class)
class CastHandOverTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aCastSessionThatConnectsTakesThePlayingVideoFromItsPosition() {
        val player = compose.playFromDetails("The Long Road").get()

        val sessions = CastContext.getSharedInstance(player).sessionManager
        sessions.startSession()
        settle { sessions.currentCastSession?.remoteMediaClient?.mediaInfo != null }
        val client = sessions.currentCastSession!!.remoteMediaClient
        // The DASH source the player plays, from where it is, playing at once.
        assertEquals(player.baseVideoView.currentSource.url, client.mediaInfo!!.contentUrl)
        assertEquals("movie-1", client.mediaInfo!!.contentId)
        assertTrue(client.autoplay && client.playPosition > 0)
        // isCasting turns true in the view model's state while the activity stays alive, so the
        // local screen remains after the hand-over.
        assertTrue(player.viewModel.state.value.isCasting)
        assertFalse(player.isFinishing)
        sessions.endCurrentSession()
    }
}
