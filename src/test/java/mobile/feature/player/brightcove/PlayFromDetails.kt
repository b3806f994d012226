package mobile.feature.player.brightcove

import mobile.app.SETTLE_MILLIS
import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app1001.common.domain.model.Movie
import app1001.common.domain.model.createMedia
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import mobile.app.settle
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Signed in, plays the movie (or what [button] plays) from its detail screen; returns the player screen it opens, playing. */
fun ComposeTestRule.playFromDetails(title: String, button: String = "Resume"): ActivityController<PlayerActivity> {
    val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
    runBlocking { app.authRepositoryBinding.loginWithPassword("Seed-Pass-1", "971500000001") }
    val main = Robolectric.buildActivity(Mobile1001Activity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
    waitUntil(SETTLE_MILLIS) { onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText(title).performClick()
    waitUntil(SETTLE_MILLIS) { onAllNodesWithText(button).fetchSemanticsNodes().isNotEmpty() }
    // The action buttons come before the tabs (a "Trailer" tab follows the "Trailer" button).
    onAllNodesWithText(button).onFirst().performScrollTo().performClick()
    var started: Intent? = null
    settle { shadowOf(main.get()).nextStartedActivity?.also { started = it } != null }
    assertEquals(PlayerActivity::class.java.name, started!!.component?.className)
    main.pause().stop().destroy()
    val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup()
    // The player's view model fetches its own token and looks the video up off the main thread.
    settle { Thread.sleep(100); player.get().baseVideoView.isPlaying }
    return player
}

/** Opens the player screen for the seeded movie [movieId] as Mobile1001Activity.openVideo does. */
fun openPlayer(movieId: String): PlayerActivity {
    val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
    val movie = runBlocking { app.assetRepositoryBinding.getAssetById(movieId) }.getOrThrow() as Movie
    val intent = Intent(app, PlayerActivity::class.java).putExtra("KEY_ARG_MEDIA", movie.createMedia())
    return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
}
