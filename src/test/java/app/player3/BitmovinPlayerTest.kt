/*
 * Drives BitmovinPlayerActivity under Robolectric the way the app launches it: the main activity
 * is set up and allowed to load its configuration, then the player activity is built from the
 * class named in the manifest's meta-data. Each test follows one path from the screen's view model
 * to the platform: the error overlay and playback state, events updating the UI state, window
 * flags and music volume following ad state, right-to-left layout, offline detection, cast
 * hand-over and saving watched progress. Controllers are collected in start order so teardown can
 * close them newest first.
 */
package app.player3

import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.view.WindowManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import android.view.View
import android.widget.TextView
import app1001.common.domain.model.Movie
import app1001.common.domain.model.createMedia
import androidx.test.core.app.ApplicationProvider
import androidx.core.view.allViews
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.google.android.gms.cast.framework.CastContext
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
import org.robolectric.Shadows.shadowOf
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
        // Waits until the main view model holds a non-empty delivery rule id, so the configuration
        // is loaded before the player screen reads it.
        settle { main.get().viewModel.uiState.value.mikaConfig.deliveryRuleId.isNotEmpty() }
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        // The activity class name is read from the manifest's meta-data; a missing entry makes
        // getString return null and the !! throw.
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
        // The ad tag that its ads are scheduled with, built from the configuration's template.
        assertTrue(viewModel.uiState.value.vastUrl.contains("id=movie-1&title=Movie One"))
        // single() requires the player view to contain exactly one TextView, which is the error
        // overlay read below.
        val error = activity.playerView.allViews.filterIsInstance<TextView>().single()
        settle { error.visibility == View.VISIBLE }
        assertTrue(error.text.contains("licence server refused the player key YOUR_BITMOVIN_PLAYER_KEY"))
        // With the licence refused nothing plays, so toggling play/pause leaves both the player
        // and the UI state not playing.
        viewModel.handleEvent(PlayerEvent.TogglePlayPause)
        assertFalse(viewModel.player.isPlaying)
        assertFalse(viewModel.uiState.value.videoPlaying)
    }

    @Test
    fun screenEventsReachThePlayerAndTheState() {
        val activity = startPlayer()
        val viewModel = activity.viewModel
        viewModel.handleEvent(PlayerEvent.OpenSettings)
        assertTrue(viewModel.uiState.value.isSettingsShown)
        // A track choice closes the settings; a track the source doesn't list selects nothing.
        viewModel.handleEvent(PlayerEvent.TrackSelected(audioIndex = 0))
        assertFalse(viewModel.uiState.value.isSettingsShown)
        // The source lists no audio track at index 0, so the selected audio track stays null, and
        // the safe call also gives null when there is no source.
        assertEquals(null, viewModel.player.source?.selectedAudioTrack)
        viewModel.handleEvent(PlayerEvent.AutoPlayNextChanged(false))
        assertFalse(viewModel.uiState.value.isAutoPlayNext)
        viewModel.handleEvent(PlayerEvent.Back)
        // Back must end in the activity finishing; settle keeps polling until isFinishing turns
        // true.
        settle { activity.isFinishing }
    }

    @Test
    fun screenStaysOnWhilePlayingAndAMutedAdSilencesTheMusicStream() {
        val activity = startPlayer()
        val audio = activity.getSystemService(AudioManager::class.java)!!
        val volume = 7
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        // Reads the keep-screen-on bit from the window flags on every call, so each later check
        // sees the current value.
        val keepOn = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }
        assertFalse(keepOn())
        // Writing playerState directly, without events, sets a muted ad playing; the activity must
        // then keep the screen on and set the music stream to zero.
        activity.viewModel.playerState.update { it.copy(videoPlaying = true, adPlaying = true, adMute = true) }
        settle { keepOn() && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0 }
        activity.viewModel.playerState.update { it.copy(videoPlaying = false, adPlaying = false) }
        // Stopping playback must clear the flag and return the music stream to exactly the volume
        // of 7 set before.
        settle { !keepOn() && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == volume }
    }

    @Test
    fun arabicLaysTheScreenOutRightToLeft() {
        val activity = startPlayer()
        activity.viewModel.playerState.update { it.copy(localeCode = "ar") }
        settle { activity.window.decorView.layoutDirection == View.LAYOUT_DIRECTION_RTL }
    }

    @Test
    fun aDeviceWithoutNetworkIsMarkedOfflineInTheState() {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val viewModel = startPlayer().viewModel
        settle { viewModel.uiState.value.isOffline }
    }

    @Test
    fun aCastSessionThatConnectsGetsTheCurrentSource() {
        val activity = startPlayer()
        // As the player's source loading would: the movie's stream in the player.
        val url = "https://media.example.com/movie-1/master.m3u8"
        // Loads the stream into the player directly, so the cast session's media can be compared
        // against this URL.
        activity.viewModel.player.load(SourceConfig(url, SourceType.Hls))
        val sessions = CastContext.getSharedInstance(activity).sessionManager
        sessions.startSession()
        settle { sessions.currentCastSession?.remoteMediaClient?.mediaInfo != null }
        assertEquals(url, sessions.currentCastSession!!.remoteMediaClient.mediaInfo!!.contentUrl)
        assertFalse(activity.isFinishing)
        sessions.endCurrentSession()
    }

    @Test
    fun progressPastNinetyPercentIsSavedAsWatchedToTheEnd() {
        val activity = startPlayer()
        // 95,000 of 100,000 ms is 95 percent, past the ninety percent mark, so the saved position
        // is the full 100,000 rather than 95,000.
        activity.viewModel.handleEvent(PlayerEvent.ProgressChanged(95_000, 100_000))
        val local = ApplicationProvider.getApplicationContext<Mobile1001Application>().assetRepositoryBinding.localDataSource
        var saved: Movie? = null
        // Polls the first emission of the local watched assets until the movie appears; the cast
        // to Movie? throws if the entry is stored as another type.
        settle { saved = runBlocking { local.observeWatchedAssets(false).first() }.firstOrNull { it.id == "movie-1" } as Movie?; saved != null }
        assertEquals(100_000L, saved!!.watchedPosition)
    }
}
