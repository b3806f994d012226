/*
 * Signs a new number up through SignUpViewModel. The number's code is first sent and verified
 * against the backend, then form actions go through AdEventDispatcher the way the screen delivers
 * them. The test checks that a rule-breaking password is refused and a valid one signs up, logs
 * the number in app-wide and blocks a second sign-up.
 */
package app.signup

import mobile.app.settle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import app.ads.AdEventDispatcher
import app1001.common.service.login.model.PasswordInputError
import backend.Auth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app1001.common.domain.model.AuthState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    private val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()
    private val vm = ViewModelProvider(activity.get())[SignUpViewModel::class.java]

    // The form's actions go through the merged reference that the screen hands them to (kind 5).
    private val onAction = AdEventDispatcher(1, vm, SignUpViewModel::class.java, "onAction", "onAction(Lapp/signup/SignUpAction;)V", 0, 5)

    @After
    fun closeApp() {
        activity.destroy()
    }

    @Test
    fun aVerifiedNumberSignsUpWithAPasswordThatMeetsTheRules() {
        val login = "971500009999"
        runBlocking {
            assertTrue(vm.authRepository.sendSignUpCode(login).isSuccess)
            // verifyCode takes the code the backend recorded as sent, so the send must come first
            // or the !! throws.
            assertTrue(vm.authRepository.verifyCode(login, Auth.sentCode(login)!!).getOrThrow())
        }
        vm.login = login
        // A password that breaks the rules is refused as not matching, and typing clears the error.
        onAction(SignUpAction.EmailChanged(TextFieldValue("short")))
        onAction(SignUpAction.SignUpStarted)
        assertEquals(PasswordInputError.PasswordsDoNotMatch, vm.uiState.value.inputError)
        // isValidSignUpField stays true, so the refusal shows only as inputError.
        assertTrue(vm.uiState.value.isValidSignUpField)
        onAction(SignUpAction.EmailChanged(TextFieldValue("New-Pass!9")))
        assertTrue(vm.uiState.value.isInputValid)
        assertEquals(null, vm.uiState.value.inputError)
        onAction(SignUpAction.SignUpStarted)
        // Waits for loading to end before reading the first event, which must be SignedUp.
        settle { !vm.uiState.value.isLoading }
        assertEquals(SignUpEvent.SignedUp, runBlocking { vm.events.first() })
        // The cast to LoggedIn fails if the sign-up did not log the user in.
        assertEquals(login, activity.get().viewModel.userRepository.authState().value.let { (it as AuthState.LoggedIn).user.phoneNumber })
        // The number now has an account: a second sign-up is refused.
        runBlocking { assertFalse(vm.authRepository.sendSignUpCode(login).isSuccess) }
    }
}
