/*
 * Tests SettingsViewModel against the seeded backend after a password sign-in. It covers the
 * account details shown, the countdown, a code request that signs the user out, and account
 * deletion with its analytics and its failure once signed out. SignedInSettings sets up the main
 * activity, idles the main looper, and gives each test a view model from that activity once
 * loading ends. Deletion has its own class because it removes the seeded account that the other
 * tests sign in with.
 */
package app.settings

import mobile.app.settle
import analytics.service.AnalyticsService
import app.ads.AdEventDispatcher
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app1001.common.domain.model.AuthState
import backend.Auth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app started, with the seed's user signed in before settings open. */
abstract class SignedInSettings {
    protected val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()
    protected val app = activity.get().application as Mobile1001Application

    init {
        // Runs the work the activity posted during setup, before any test signs in.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun closeApp() {
        activity.destroy()
    }

    // Signs the seed's user in, then opens settings as the app's screens get it.
    protected fun signedInSettings(): SettingsViewModel {
        // getOrThrow rethrows a failed sign-in's exception, and assertTrue fails if the sign-in
        // reports false.
        assertTrue(runBlocking { app.authRepositoryBinding.loginWithPassword("Seed-Pass-1", "971500000001") }.getOrThrow())
        // The view model is created only after the sign-in, so its loading sees a signed-in user.
        val vm = ViewModelProvider(activity.get())[SettingsViewModel::class.java]
        settle { !vm.state.value.isLoading }
        return vm
    }
}

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest : SignedInSettings() {
    @Test
    fun settingsShowTheSignedInUserTheVersionAndNoSubscription() {
        val state = signedInSettings().state.value
        assertEquals("971500000001", state.userPhoneNumber)
        assertEquals("test.user@seed.example", state.userEmail)
        assertEquals(app.appInfo.versionName, state.appVersion)
        // Type 0, a null subscription and an empty end date together describe a user without a
        // subscription.
        assertEquals(0, state.userSubscriptionType)
        assertNull(state.subscription)
        assertEquals("", state.subscriptionEnDate)
        assertNull(state.errorMessage)
    }

    @Test
    fun theCountdownRunsThreeStepsAndStops() {
        val vm = signedInSettings()
        vm.onEvent(ImaMainContentObserver.StartCountdown)
        settle { vm.isCountdownRunning.value }
        // The countdown must first report running and then reach zero, after which it reports
        // itself stopped.
        settle { vm.countdownSeconds.value == 0 }
        assertFalse(vm.isCountdownRunning.value)
    }

    @Test
    fun requestingACodeSendsItAndSignsOut() {
        val vm = signedInSettings()
        // As the account screen sends it: through the merged function reference (kind 23).
        AdEventDispatcher(1, vm, SettingsViewModel::class.java, "onEvent", "onEvent(Lapp/settings/ImaMainContentObserver;)V", 0, 23)(ImaMainContentObserver.RequestOtp)
        settle { vm.loading.value.requestFinished }
        // first() takes the earliest effect still in the flow, and that effect must be
        // RequestFinished.
        assertEquals(SettingsEffect.RequestFinished, runBlocking { vm.effects.first() })
        assertNotNull(Auth.sentCode("971500000001"))
        // After the code request, the app-wide auth state seen through the activity's own view
        // model must be anonymous.
        assertEquals(AuthState.Anonymous, activity.get().viewModel.userRepository.authState().value)
    }
}

// The deletion removes the seed's account, so it runs in its own JVM.
@RunWith(RobolectricTestRunner::class)
class SettingsDeleteAccountTest : SignedInSettings() {
    @Test
    fun deletingTheAccountTracksItSignsOutAndFailsWhenSignedOut() {
        val vm = signedInSettings()
        vm.onEvent(ImaMainContentObserver.DeleteAccount)
        // Waits for both the backend account to vanish and loading to end, so the effect and the
        // events checked below are complete.
        settle { Auth.account("971500000001") == null && !vm.loading.value.isLoading }
        assertEquals(SettingsEffect.AccountDeleted, runBlocking { vm.effects.first() })
        assertTrue(AnalyticsService.events.map { it.name }.containsAll(listOf("delete_account", "action.delete.user")))
        assertNull(Auth.account("971500000001"))
        assertFalse(activity.get().viewModel.userRepository.authState().value.isLoggedIn)
        // Signed out, there is no account to delete: the failure is logged and shown.
        vm.onEvent(ImaMainContentObserver.DeleteAccount)
        settle { vm.loading.value.deleteAccountFailed }
        assertEquals("User deletion failed", AnalyticsService.events.last { it.name == "log" }.properties["extra_value"])
        assertFalse(vm.loading.value.isLoading)
    }
}
