/*
 * Checks what the main view model does once the app has started. It covers the status handler
 * choosing between a reload and marking the state ACTIVE, and the stored locale reaching the main
 * state. It also covers the loading signal opening the login dialog, which loaded movies become
 * pending media, and the asset placed on the intent that starts the cast screen. Every test begins
 * with start, which idles the main looper so the start's own work is done. Handlers and collectors
 * are then invoked directly, and idle runs their posted work before each assertion.
 */
package mobile.app

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import app.di.ActivityActionHandler
import app.event.StateFlowCollector
import app.event.ToggleLoginDialog
import app.main.PlayMediaEvent
import app1001.common.domain.model.Movie
import app1001.common.domain.model.cms.ApplicationStatus
import app1001.common.domain.model.createMedia
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import me.n_2
import mobile.app.ui.cast.AlsharCastExpandedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.AppConfigRepository

/** The main view model's observers and the activity's handler, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelObservationTest {
    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()

    /**
     * Builds and sets up the activity from the launch intent, then idles. Each test begins here.
     */
    private fun start(): Mobile1001Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(Mobile1001Activity::class.java, launch).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theStatusHandlerReloadsOnAnyStatusButActiveAndMarksActiveOtherwise() {
        val activity = start()
        val viewModel = activity.viewModel
        // Any status but ACTIVE loads again, and the seed's status and menu come back.
        viewModel.mainState.update { it.copy(applicationStatus = ApplicationStatus.ERROR, entriesCMS = null, validResponse = emptyList()) }
        // The handler is called with a status other than ACTIVE.
        ActivityActionHandler(activity, 2)(ApplicationStatus.VPN_DETECTED)
        idle()
        assertEquals(ApplicationStatus.ACTIVE, viewModel.mainState.value.applicationStatus)
        // The reload put back ACTIVE and refilled entriesCMS.
        assertNotNull(viewModel.mainState.value.entriesCMS)
        // ACTIVE only marks the main state ACTIVE: no new load.
        viewModel.mainState.update { it.copy(applicationStatus = ApplicationStatus.ERROR, entriesCMS = null) }
        // The current job is kept, so assertSame can show that no new load replaced it.
        val load = viewModel.loadJob
        ActivityActionHandler(activity, 2)(ApplicationStatus.ACTIVE)
        idle()
        assertEquals(ApplicationStatus.ACTIVE, viewModel.mainState.value.applicationStatus)
        // entriesCMS stays null, because nothing was loaded again.
        assertNull(viewModel.mainState.value.entriesCMS)
        assertSame(load, viewModel.loadJob)
    }

    @Test
    fun thePreferredLanguageReachesTheMainState() {
        val viewModel = start().viewModel
        // Until a language is chosen, the device's holds.
        assertEquals(Locale.getDefault().language, viewModel.mainState.value.localeCode)
        // Chosen as the settings screen would store it.
        app.getSharedPreferences(AppConfigRepository.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(AppConfigRepository.KEY_LOCALE_CODE, "ar").commit()
        // commit writes synchronously; idling then lets the view model's observation carry the
        // value into mainState.
        idle()
        assertEquals("ar", viewModel.mainState.value.localeCode)
        // The locale change leaves the status ACTIVE.
        assertEquals(ApplicationStatus.ACTIVE, viewModel.mainState.value.applicationStatus)
    }

    @Test
    fun aLoginRequestOpensTheLoginDialog() {
        val viewModel = start().viewModel
        // tryEmit returns without suspending. A false signal leaves the dialog closed.
        app.applicationObserver.isAppLoading.tryEmit(false)
        idle()
        assertFalse(viewModel.uiState.value.showProceedToLoginDialog)
        // A true signal opens the dialog.
        app.applicationObserver.isAppLoading.tryEmit(true)
        idle()
        assertTrue(viewModel.uiState.value.showProceedToLoginDialog)
        // The dialog closes through the ordinary toggle event.
        viewModel.onEvent(ToggleLoginDialog(false, false))
        assertFalse(viewModel.uiState.value.showProceedToLoginDialog)
    }

    @Test
    fun aLoadedLiveMovieIsPlayedAndNothingElse() {
        val viewModel = start().viewModel
        // The cast is unchecked, hence the suppression. It lets the test emit the wrapped values
        // below straight into the collector.
        @Suppress("UNCHECKED_CAST")
        val collector = StateFlowCollector(viewModel, 2) as FlowCollector<Any?>
        val live = Movie(id = "live", isLive = true)
        runBlocking {
            collector.emit(n_2(Movie(id = "recorded")))
            // A recorded movie and a failure are emitted first, and neither opens the dialog.
            collector.emit(n_2(n_2.Failure(IllegalStateException("No such movie"))))
        }
        idle()
        assertFalse(viewModel.uiState.value.showProceedToLoginDialog)
        // Only the live movie follows.
        runBlocking { collector.emit(n_2(live)) }
        idle()
        // The main screen gets the media to play; signed out, it waits while the sign-in dialog opens.
        assertEquals(createMedia(live), viewModel.pendingMedia)
        // The dialog opens because the start leaves the app signed out.
        assertTrue(viewModel.uiState.value.showProceedToLoginDialog)
    }

    @Test
    fun theStartedIntentCarriesThePendingMediaAsset() {
        val activity = start()
        val movie = Movie(id = "cast-1", title = "Cast me", isLive = true)
        activity.viewModel.pendingMedia = createMedia(movie)
        // The handler starts the intent it is given, adding the pending media's asset when there
        // is one.
        ActivityActionHandler(activity, 1)(Intent(activity, AlsharCastExpandedActivity::class.java))
        // nextStartedActivity takes the recorded start off the queue, so the later read sees only
        // the second start.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AlsharCastExpandedActivity::class.java.name, started.component?.className)
        // The asset crosses a parcel whole, as it does between processes.
        val parcel = Parcel.obtain()
        // Writing the intent to a Parcel and reading it back serialises its extras.
        started.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The extras class loader lets Movie be found when the extras are unparcelled.
        val received = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(Movie::class.java.classLoader) }
        parcel.recycle()
        // getParcelableExtra without a class argument is deprecated.
        @Suppress("DEPRECATION")
        assertEquals(movie, received.getParcelableExtra<Movie>("KEY_ARG_CAST_EXPANDED_ASSET"))
        // With no pending media the intent starts unchanged.
        activity.viewModel.pendingMedia = null
        ActivityActionHandler(activity, 1)(Intent(activity, AlsharCastExpandedActivity::class.java))
        // The second start carries no asset extra.
        assertFalse(shadowOf(activity).nextStartedActivity.hasExtra("KEY_ARG_CAST_EXPANDED_ASSET"))
    }
}
