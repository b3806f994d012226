/*
 * Runs the main view model's background jobs from a real app start and waits for their results.
 * start launches the activity and keeps its controller so that tearDown can take it down. waitFor
 * drives the Robolectric main looper in 20 ms steps, with short real sleeps so work on other
 * threads can finish, and fails with "timed out" once SETTLE_MILLIS has passed. signIn logs a
 * seeded account in through the app's auth repository and blocks until the call returns.
 */
package app.event

import mobile.app.SETTLE_MILLIS
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.isp.ISPActivationEffect
import app1001.common.domain.model.safeMode.SafeModeActivationState
import androidx.lifecycle.ProcessLifecycleOwner
import java.time.Duration
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The main view model's login-state handling, ISP activation and resume refresh, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelJobsTest {
    /**
     * The application under test; it supplies the launch intent and the auth and observer
     * bindings.
     */
    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()

    /**
     * Set by start and used only by tearDown.
     */
    private var controller: ActivityController<Mobile1001Activity>? = null

    private fun start(): ActivityController<Mobile1001Activity> {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(Mobile1001Activity::class.java, launch).setup().also { controller = it; idle() }
    }

    @After
    fun tearDown() {
        // Takes the activity down in lifecycle order; the null-safe calls skip this when start
        // never ran.
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper (its clock too, for the screen's frames) and the IO work run until the condition holds. */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + SETTLE_MILLIS
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The condition is checked after each step, so one that already holds returns on the
            // first pass.
            if (condition()) return
            Thread.sleep(10)
        }
        // A last check after the deadline makes the test fail with a message instead of returning
        // silently.
        assertTrue("timed out", condition())
    }

    private fun signIn() = runBlocking { app.authRepositoryBinding.loginWithPassword("Seed-Pass-1", "971500000001") }

    @Test
    fun signingInRefreshesTheContentTokenOnlyForTheSignedInUser() {
        val viewModel = start().get().viewModel
        assertEquals(AuthState.Anonymous, viewModel.authState.value)
        // There is no subscriptions value before sign-in; one appears only after a user logs in.
        assertNull(viewModel.contentTokenProvider.subscriptions.value)
        signIn()
        waitFor { viewModel.contentTokenProvider.subscriptions.value != null }
        assertTrue(viewModel.authState.value.isLoggedIn)
    }

    @Test
    fun osnActivationSucceedsForAnEligibleUserAndFailsWithoutOne() {
        val viewModel = start().get().viewModel
        viewModel.activateOsn()
        // While signed out, activation must end in the failed state and no longer be loading.
        waitFor { viewModel.ispActivationState.value.isActivationFailed }
        assertFalse(viewModel.ispActivationState.value.isLoading)
        signIn()
        viewModel.activateOsn()
        waitFor { !viewModel.ispActivationState.value.isActivationFailed }
        // tryReceive takes the effect without suspending, and getOrNull gives null if nothing was
        // sent, which fails the equality.
        assertEquals(ISPActivationEffect.OnOsnActivationSuccess, viewModel.ispActivationEffects.tryReceive().getOrNull())
        assertFalse(viewModel.ispActivationState.value.isLoading)
    }

    @Test
    fun returningToTheForegroundRefreshes() {
        val viewModel = start().get().viewModel
        viewModel.safeModeState.value = SafeModeActivationState(activateSafeMode = true)
        // The host's part: the process leaves the foreground and comes back.
        val observer = app.applicationObserverBinding
        // After a lone first onStart, isAppOnResumed is still false; only a stop followed by a
        // start counts as a return to the foreground.
        observer.onStart(ProcessLifecycleOwner.get())
        idle()
        assertFalse(viewModel.mainState.value.isAppOnResumed)
        observer.onStop(ProcessLifecycleOwner.get())
        observer.onStart(ProcessLifecycleOwner.get())
        // The check reads the safe mode held before this refresh; the configuration's (off) comes after.
        waitFor {
            viewModel.mainState.value.isAppOnResumed && !viewModel.safeModeState.value.activateSafeMode &&
                viewModel.mainState.value.timestamp != 0L
        }
        // The warning dialog flag is still set even though safe mode has since been cleared.
        assertTrue(viewModel.uiState.value.showSafeModeWarningDialog)
    }
}
