/*
 * Tests the profile view model's load, update and save blocks directly, signed in with a seeded
 * account. Each block is launched through the view model's execute, and run waits for it, so every
 * assertion sees the finished state. The last check reads the backend account to confirm that the
 * save reached it.
 */
package profile

import mobile.app.SETTLE_MILLIS
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.Auth
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    private val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()
    /**
     * ViewModelProvider returns the activity's instance, creating it on the first request.
     */
    private val vm = ViewModelProvider(activity.get())[ProfileViewModel::class.java]

    @After
    fun closeApp() {
        activity.destroy()
    }

    // Runs a block the way the profile's actions launch them, and waits for it.
    private fun run(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) {
        // execute returns the launched Job, which is how the loop knows when the block has ended.
        val job = vm.execute(block)
        val deadline = System.currentTimeMillis() + SETTLE_MILLIS
        while (System.currentTimeMillis() < deadline) {
            // Idling the main looper runs work the block posted there. A completed job returns at
            // once; otherwise the loop sleeps 50 ms and retries until SETTLE_MILLIS have passed.
            shadowOf(Looper.getMainLooper()).idle()
            if (job.isCompleted) return
            Thread.sleep(50)
        }
        fail("The view model did not settle")
    }

    @Test
    fun theSignedInUserLoadsEditsAndSavesTheEmail() {
        runBlocking { vm.authRepository.loginWithPassword("Seed-Pass-1", "971500000001") }
        run(LoadProfileBlock(vm, "971500000001", null))
        assertEquals("test.user@seed.example", vm.profile().email)
        run(UpdateProfileBlock(vm, "not-an-email", null))
        // A malformed address makes the form invalid.
        assertFalse(vm.isValid())
        // An email that another account holds is refused; a free one is saved to the account.
        run(UpdateProfileBlock(vm, "blocked.user@seed.example", null))
        run(SaveProfileBlock(vm, null))
        // Saving an email that another account holds leaves an error on the profile.
        assertNotNull(vm.profile().errorMessage)
        run(UpdateProfileBlock(vm, "new.mail@seed.example", null))
        run(SaveProfileBlock(vm, null))
        assertNull(vm.profile().errorMessage)
        // The saved email is read back from the backend account, not only from the view model.
        assertEquals("new.mail@seed.example", Auth.account("971500000001")!!.email)
    }
}
