/*
 * Builds the root graph and checks that it gives the internal player. It then creates a Bitmovin
 * player, loads a DASH source and drives the player's session. Play and pause first reach the
 * local playback controller. Once a cast session has loaded media, the cast controller becomes the
 * active player and receives them instead.
 */
package app.collect

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.internalPlayer
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.MediaInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The root graph gives the internal player; loading a source through the player builds a DefaultPlayer session, whose play and pause reach the active backend. */
@RunWith(RobolectricTestRunner::class)
class PlayerSessionTest {
    @Test
    fun aLoadedSourcesSessionSendsPlayAndPauseToTheLocalPlayerOrWhileCastingToTheCastBackend() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val root = app.player.di.AppComponent(application.ApplicationComponent(), context, PlayerConfig(), collect.StreamingConfig(), subtitle.SubtitleConfig())
        assertTrue(root.getPlayer() is ads.bridge.PlayerImpl)
        val player = Player.create(context, PlayerConfig())
        shadowOf(Looper.getMainLooper()).idle() // the licence server refuses: the player itself plays nothing
        player.load(SourceConfig("https://cdn/movie.mpd", SourceType.Dash))
        player.play()
        // The player's own play does not start playback, so the checks below read the session's
        // backends directly.
        assertFalse(player.isPlaying)

        // The !! fails the test if getSessionOrWarn finds no session after the load above.
        val session = player.internalPlayer.getSessionOrWarn("play")!!
        val local = session.localPlayer as app.collect.local.PlaybackController
        session.play()
        assertTrue(local.isPlaying)
        session.pause()
        assertFalse(local.isPlaying)

        val sessions = CastContext.getSharedInstance(context).sessionManager
        sessions.startSession()
        val client = sessions.currentCastSession!!.remoteMediaClient
        client.load(MediaInfo("movie-1", "https://cdn/movie.mpd", "", null))
        // Loading media on the remote client makes the cast controller the session's active
        // player.
        assertSame(session.castController, session.activePlayer)
        session.play()
        // While casting, play reaches the cast client and leaves the local controller stopped.
        assertTrue(client.isPlaying() && !local.isPlaying)
        session.pause()
        assertFalse(client.isPlaying())
        sessions.endCurrentSession()
    }
}
