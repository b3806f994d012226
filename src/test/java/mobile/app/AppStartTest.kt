/*
 * Covers the app's start under Robolectric. It checks that the launcher intent resolves to
 * Mobile1001Activity and that the splash frame gives way to the main graph. It also checks what
 * the start injects, the configuration, status and menu loaded by the activity's view model, and
 * the dialogs its events toggle. The splash check pauses the compose clock, so the first frame can
 * be inspected before the main graph replaces it. findViews walks the view tree, letting the tests
 * find the compose root and the plain views under it.
 */
package mobile.app

import android.content.pm.ActivityInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import androidx.compose.ui.platform.ViewRootForTest
import android.os.Looper
import app.event.OnCloseConsentBottomSheet
import app.main.PlayMediaEvent
import app1001.common.domain.model.Movie
import app1001.common.domain.model.createMedia
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Shadows.shadowOf
import app.event.OnLaligaPromotionEvent
import app.event.ToggleLoginDialog
import app1001.common.domain.model.cms.ApplicationStatus
import kotlinx.coroutines.flow.update
import app1001.common.domain.model.device.DeviceType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mobile.app.ui.cast.AlsharCastExpandedActivity
import mobile.app.ui.cast.CastOptionsProvider
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launcherStartsTheAppThroughTheSplashToTheMainGraph() {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        // The non-null assertion fails at once if the package declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(Mobile1001Activity::class.java.name, launch.component?.className)
        // With autoAdvance off, frames run only when the test advances the clock, so the first
        // frame stays on screen for inspection.
        compose.mainClock.autoAdvance = false
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java, launch).setup().get()
        compose.mainClock.advanceTimeByFrame()
        // single fails unless exactly one compose root hangs under the decor view.
        val composeRoot = findViews(activity.window.decorView).single { it is ViewRootForTest }
        // The first frame shows the splash, here its plain view.
        assertTrue(findViews(composeRoot).any { it.javaClass == View::class.java })
        // Turning the clock back on and idling lets the splash finish and the main graph take
        // over.
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()
        assertEquals(app.getString(R.string.app_name), app.appInfo.appName)
        // What the start injects comes from the app's graph, AppComponent.
        assertSame(app.component.channelRepositoryProvider.get(), app.deviceInfo)
        assertEquals(DeviceType.Mobile, activity.deviceType)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // The cast options name the expanded-controller activity class as the one to open.
        assertEquals(
            AlsharCastExpandedActivity::class.java.name,
            CastOptionsProvider.castMediaOptions?.expandedControllerActivityClassName,
        )
        // Once done, the splash left for the main graph, which took the splash's view off the screen.
        assertTrue(findViews(composeRoot).none { it.javaClass == View::class.java })
    }

    @Test
    fun initLoadsTheConfigurationTheStatusAndTheMainMenu() {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java, launch).setup().get()
        compose.waitForIdle()
        val viewModel = activity.viewModel
        assertEquals("menu-main", viewModel.uiState.value.mikaConfig.ui.mainMenuEntryId)
        // Both values come from the seeded configuration.
        assertEquals("seed-account", viewModel.uiState.value.mikaConfig.video.player.accountId)
        // The configuration loaded is the one every binding of the graph reads.
        assertSame(app.component.createSettingsManager(), viewModel.configRepository.source)
        val main = viewModel.mainState.value
        // The seeded status is ACTIVE.
        assertEquals(ApplicationStatus.ACTIVE, main.applicationStatus)
        // The menu's items come resolved, each with its page and the page's containers.
        val home = main.validResponse.first() as JsonObject
        assertEquals("Home", home["title"]?.jsonPrimitive?.content)
        val page = home.getValue("page").jsonObject
        // Compared as a list, so the containers' order matters too.
        assertEquals(listOf("Movies", "Shows", "Continue watching"), page.getValue("containers").jsonArray.map { it.jsonObject.getValue("title").jsonPrimitive.content })
    }

    @Test
    fun dialogsOpenAndCloseOnTheirEvents() {
        val viewModel = Robolectric.buildActivity(Mobile1001Activity::class.java).setup().get().viewModel
        // The first flag opens the proceed-to-login dialog; the second sets backToContentDetails.
        viewModel.onEvent(ToggleLoginDialog(true, true))
        assertTrue(viewModel.uiState.value.showProceedToLoginDialog && viewModel.uiState.value.backToContentDetails)
        viewModel.onEvent(ToggleLoginDialog(false, false))
        assertFalse(viewModel.uiState.value.showProceedToLoginDialog)
        // The promotion dialog is forced open through the state, so the event can be seen closing
        // it.
        viewModel.uiState.update { it.copy(showLaligaPromotionDialog = true) }
        viewModel.onEvent(OnLaligaPromotionEvent(true))
        assertFalse(viewModel.uiState.value.showLaligaPromotionDialog)
        // The consent sheet closes either way; only an accepted consent plays the waiting media.
        val declined = createMedia(Movie(id = "declined"))
        val accepted = createMedia(Movie(id = "accepted"))
        // Declined first, then accepted. After each one the consent sheet flag must be off.
        for ((media, decline) in listOf(declined to true, accepted to false)) {
            viewModel.uiState.update { it.copy(showConsentUserDialog = true, tempMediaForConsent = media) }
            viewModel.onEvent(OnCloseConsentBottomSheet(decline))
            assertFalse(viewModel.uiState.value.showConsentUserDialog)
        }
        // Idles the main looper, so work posted by the events runs before the flow is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The first event is for the accepted media, so the declined one emitted nothing before
        // it. withTimeout keeps a missing event from hanging the test.
        assertEquals(PlayMediaEvent(accepted), runBlocking { withTimeout(1000) { viewModel.events.first() } })
    }

    /**
     * Pre-order, depth first: the view itself, then each child's subtree in index order. Any view
     * that is not a ViewGroup ends the walk.
     */
    private fun findViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { findViews(group.getChildAt(it)) } } ?: emptyList())
}
