/*
 * Checks two EventDispatcher kinds built over a handler that forwards to the signup view model's
 * onAction. Kind 0 resends the code, which shows up as a new code object in Auth. Kind 1 clears
 * the error left by a wrong code.
 */
package ui

import androidx.lifecycle.ViewModelProvider
import app.ads.bitmovin.AdEventDispatcher
import backend.Auth
import mobile.app.Mobile1001Activity
import mobile.app.settle
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import signup.SignupViewModel
import signup.SubmitSignup
import signup.VerifyCode

@RunWith(RobolectricTestRunner::class)
class DetailActionsTest {
    private val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()

    @After
    fun closeApp() {
        activity.destroy()
    }

    @Test
    fun thePrimaryActionSendsTheCodeAgainAndTheSecondaryDismissesTheError() {
        val vm = ViewModelProvider(activity.get())[SignupViewModel::class.java]
        val handler = AdEventDispatcher(1, vm, SignupViewModel::class.java, "onAction", "onAction(Lsignup/SignupAction;)V", 0, 6)
        val login = "971500007777"
        handler(SubmitSignup(login))
        settle { vm.signup().codeSent }
        val first = Auth.sentCode(login)
        // The test expects kind 0 to send a resend action through the handler, and waits for Auth
        // to hold a new code object.
        EventDispatcher(handler, 0).invoke()
        settle { Auth.sentCode(login) !== first }
        handler(VerifyCode("wrong"))
        settle { vm.signup().errorVisible }
        // Asserted without settling, so dismissing the error has to take effect as soon as the
        // action arrives.
        EventDispatcher(handler, 1).invoke()
        assertFalse(vm.signup().errorVisible)
    }
}
