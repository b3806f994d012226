/*
 * Drives the signup view model's code step by sending actions straight to its onAction through an
 * AdEventDispatcher, not through the screen. It submits a login and waits until a code is sent. It
 * then sends a code that cannot match and sees it refused. After a resend, it verifies with the
 * new code read back from Auth. Each step waits on a state flag before asserting, because the view
 * model finishes its work on the main looper.
 */
package signup

import androidx.lifecycle.ViewModelProvider
import app.ads.bitmovin.AdEventDispatcher
import backend.Auth
import mobile.app.Mobile1001Activity
import mobile.app.settle
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignupCodeStepTest {
    private val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()
    /**
     * The view model is scoped to the activity built on the line above, so that field has to come
     * first.
     */
    private val vm = ViewModelProvider(activity.get())[SignupViewModel::class.java]

    // The code step's actions go through the merged reference that the screen hands them to (kind 6).
    private val onAction = AdEventDispatcher(1, vm, SignupViewModel::class.java, "onAction", "onAction(Lsignup/SignupAction;)V", 0, 6)

    @After
    fun closeApp() {
        activity.destroy()
    }

    @Test
    fun aSubmittedNumberGetsACodeAWrongCodeIsRefusedAndTheResentCodeVerifies() {
        val login = "971500008888"
        onAction(SubmitSignup(login))
        settle { vm.signup().codeSent }
        assertTrue(vm.signup().timerRunning)
        val first = Auth.sentCode(login)!!
        // This picks a code that always differs from the one sent: "1001" when the sent code is
        // "1000", "1000" otherwise.
        onAction(VerifyCode(if (first == "1000") "1001" else "1000"))
        settle { vm.signup().errorVisible }
        assertFalse(vm.signup().verified)
        // Resending sends a new code and restarts the timer; the new code is the one that verifies.
        onAction(ResendCode)
        // This is checked without settling, so the resend has to reset the timer to RESEND_SECONDS
        // as soon as the action arrives.
        assertTrue(vm.signup().timerRunning && vm.signup().resendTimer == SignupViewModel.RESEND_SECONDS)
        // The identity check (!==) waits for Auth to hold a new string object. It passes even if
        // the resent code has the same digits as the first.
        settle { Auth.sentCode(login) !== first }
        onAction(VerifyCode(Auth.sentCode(login)!!))
        settle { vm.signup().verified }
        assertFalse(vm.signup().errorVisible)
    }
}
