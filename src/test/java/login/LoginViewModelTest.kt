/*
 * Exercises LoginViewModel against the app's seeded auth backend. It covers a successful sign-in,
 * refused and blocked accounts, the password policy and the forgot-password code request. Each
 * step sends an action through onAction, then idles the main looper with settle until
 * mutableUiState shows the outcome. Results are read from that state, from the one-shot events
 * flow and from the user repository's auth state.
 */
package login

import mobile.app.settle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import app.auth.ErrorResponse
import app1001.common.domain.model.AuthState
import app1001.common.service.login.model.AuthApiError
import app1001.common.service.login.model.AuthLoginError
import backend.Auth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mobile.app.Mobile1001Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {
    /**
     * JUnit creates a fresh instance for each test, so each test gets its own activity, destroyed
     * again in closeApp.
     */
    private val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()

    // The login view model as the app's screens get it: from the activity's Hilt factory.
    private val vm = ViewModelProvider(activity.get())[LoginViewModel::class.java]

    @After
    fun closeApp() {
        activity.destroy()
    }

    /**
     * Login carries only the phone number, so the password must already be in the state before it
     * is sent.
     */
    private fun signIn(phoneNumber: String, password: String) {
        vm.onAction(PasswordTextChanged(TextFieldValue(password)))
        settle { vm.mutableUiState.value.userPasswordTextFieldValue.text == password }
        vm.onAction(Login(phoneNumber))
        // Stops on either an error or a non-empty password in the state. Callers then check which
        // outcome they got.
        settle { vm.mutableUiState.value.isError || vm.mutableUiState.value.password.isNotEmpty() }
    }

    @Test
    fun signInWithPhoneAndPasswordLogsTheAppIn() {
        val authState = activity.get().viewModel.userRepository.authState()
        // Starts signed out, so a LoggedIn state afterwards can only come from this sign-in.
        assertEquals(AuthState.Anonymous, authState.value)
        signIn("971500000001", "Seed-Pass-1")
        // first suspends until an event arrives, and runBlocking waits for it on the test thread.
        assertEquals(LoginSuccess, runBlocking { vm.events.first() })
        assertFalse(vm.mutableUiState.value.isLoading)
        // The cast fails the test if the state is anything other than LoggedIn.
        val loggedIn = authState.value as AuthState.LoggedIn
        assertEquals("user-1", loggedIn.user.userId)
    }

    @Test
    fun refusedSignInsShowTheirErrors() {
        signIn("971500000001", "Wrong-Pass-1")
        assertEquals(AuthLoginError.Unauthorized, vm.mutableUiState.value.authError)
        assertFalse(activity.get().viewModel.userRepository.authState().value.isLoggedIn)
        // Typing again clears the error; a blocked account is refused with the service's code.
        signIn("971500000002", "Seed-Pass-2")
        // The blocked refusal is an ErrorResponse carrying the service's code string.
        assertEquals("USER_BLOCKED", (vm.mutableUiState.value.authError as ErrorResponse).code)
        assertFalse(activity.get().viewModel.userRepository.authState().value.isLoggedIn)
    }

    @Test
    fun passwordPolicyNeedsEightCharactersOfEveryKind() {
        // Only Seed@Pass1 should pass. Each other case misses one thing: a hyphen as the symbol, a
        // digit, a capital letter, length (six characters), or any symbol.
        for ((password, valid) in listOf("Seed@Pass1" to true, "Seed-Pass-1" to false, "Seed@Pass" to false, "seed@pass1" to false, "Sd@Ps1" to false, "SeedPass1" to false)) {
            vm.onAction(PasswordTextChanged(TextFieldValue(password)))
            settle { vm.mutableUiState.value.userPasswordTextFieldValue.text == password }
            // The password is the assertion message, so a failure names its case.
            assertEquals(password, valid, vm.mutableUiState.value.isValidPassword)
        }
    }

    @Test
    fun forgotPasswordSendsAResetCodeToKnownNumbersOnly() {
        vm.onAction(ForgotPassword("971500000001"))
        // Waits for the code request to finish before reading the first event.
        assertEquals(OtpSent, runBlocking { settle { !vm.mutableUiState.value.isOtpRequestLoading }; vm.events.first() })
        // Auth.sentCode returns what the seeded backend recorded for that number.
        assertNotNull(Auth.sentCode("971500000001"))
        vm.onAction(ForgotPassword("971500000009"))
        settle { vm.mutableUiState.value.isError }
        // An unknown number is refused with an API error whose code is USER_NOT_FOUND.
        assertTrue(vm.mutableUiState.value.authError is AuthApiError)
        assertEquals("USER_NOT_FOUND", (vm.mutableUiState.value.authError as ErrorResponse).code)
    }
}
