package signin

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onAllNodesWithTag
import mobile.app.Mobile1001Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    // The sign-in call runs off the main thread and comes back to the main looper.
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("The sign-in did not settle")
    }

    @Test
    fun theFormSignsInWithPhoneAndPasswordAndIgnoresAnEmptyPassword() {
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup().get()
        var signedIn = false
        activity.setContent { SignInScreen("Sign in", {}, { signedIn = true }) }
        compose.onNodeWithTag("phone_number_input_tf").performTextInput("971500000001")
        compose.onNodeWithTag("login_button").performClick()
        compose.waitForIdle()
        compose.onNodeWithTag("login_error").assertDoesNotExist()
        compose.onNodeWithTag("password_input_tf").performTextInput("Wrong-Pass")
        compose.onNodeWithTag("login_button").performClick()
        settle { compose.onAllNodesWithTag("login_error").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Incorrect password").assertIsDisplayed()
        assertFalse(signedIn)
        compose.onNodeWithTag("password_input_tf").performTextReplacement("Seed-Pass-1")
        compose.onNodeWithTag("login_button").performClick()
        settle { signedIn }
        assertTrue(activity.viewModel.userRepository.authState().value.isLoggedIn)
        assertEquals("user-1", activity.viewModel.userRepository.user.value?.userId)
    }
}
