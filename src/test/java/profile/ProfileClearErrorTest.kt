/*
 * Drives the profile view model inside a running activity. After signing in, it sets an email the
 * backend refuses, saves, waits for the error and then clears it. Each action goes through
 * onAction, and settle polls until the action's asynchronous result shows.
 */
package profile

import androidx.lifecycle.ViewModelProvider
import app.ads.bitmovin.AdEventDispatcher
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import mobile.app.settle
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileClearErrorTest {
    /**
     * A new activity is built and set up for each test and destroyed after it.
     */
    private val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()

    @After
    fun closeApp() {
        activity.destroy()
    }

    @Test
    fun aRefusedSaveShowsItsErrorUntilItIsCleared() {
        val vm = ViewModelProvider(activity.get())[ProfileViewModel::class.java]
        // The profile's actions go through the merged reference that the screen hands them to (kind 8).
        val onAction = AdEventDispatcher(1, vm, ProfileViewModel::class.java, "onAction", "onAction(Lprofile/ProfileAction;)V", 0, 8)
        // The sign-in completes before any profile action is sent.
        runBlocking { vm.authRepository.loginWithPassword("Seed-Pass-1", "971500000001") }
        onAction(UpdateProfile("blocked.user@seed.example"))
        settle { vm.profile().email == "blocked.user@seed.example" }
        onAction(SaveProfile)
        settle { vm.profile().errorMessage != null }
        onAction(ClearProfileError)
        // The clear needs no settle: it is visible as soon as onAction returns.
        assertNull(vm.profile().errorMessage)
    }
}
