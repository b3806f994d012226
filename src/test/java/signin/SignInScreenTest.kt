/*
 * Drives the sign-in form, opened from the app's sign-in deep link, through its country code
 * picker and phone login. It switches the code to another country and back, then tries an empty
 * password, a blocked account, a wrong password and finally the right one. Each attempt's message
 * is checked, and the test ends when the view model's user repository reports a login. The picker
 * and the sign-in call are delayed or posted, so each step waits with settle.
 */
package signin

import mobile.app.SETTLE_MILLIS
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import mobile.app.Mobile1001Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    // The picker opens 100 ms after its click, and the sign-in call comes back to the main looper.
    private fun settle(done: () -> Boolean) {
        // Each round moves both the main looper and the compose clock by 50 ms, lets compose go
        // idle and checks done. Rounds are 50 ms apart, and once SETTLE_MILLIS have passed the
        // test fails.
        val deadline = System.currentTimeMillis() + SETTLE_MILLIS
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.mainClock.advanceTimeBy(50)
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("The sign-in form did not settle")
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun thePhoneFormPicksACountryAndSignsInRefusingWrongPasswordsAndBlockedUsers() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("videoapp://app.videoapp.example/sign-in"))
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java, link).setup().get()
        // The form opens with +971 as the code.
        settle { shown("+971") }
        compose.onNodeWithTag("phone_number_country_code_selector").performClick()
        settle { shown("Saudi Arabia +966") }
        compose.onNodeWithText("Saudi Arabia +966").performClick()
        // The picker has closed, and the field now shows +966.
        settle { shown("+966") && !shown("Saudi Arabia +966") }
        compose.onNodeWithTag("phone_number_country_code_selector").performClick()
        settle { shown("United Arab Emirates +971") }
        compose.onNodeWithText("United Arab Emirates +971").performClick()
        // The number is typed without its country code.
        compose.onNodeWithTag("phone_number_input_tf").performTextInput("500000002")
        // An empty password does nothing.
        compose.onNodeWithTag("login_button").performClick()
        compose.waitForIdle()
        // Nothing was sent, so no sign-in message appears.
        assertFalse(shown("This account is blocked"))
        compose.onNodeWithTag("password_input_tf").performTextInput("Seed-Pass-2")
        compose.onNodeWithTag("login_button").performClick()
        // The account for this number is blocked.
        settle { shown("This account is blocked") }
        // Replacement rather than appending switches to another account's number and a wrong
        // password.
        compose.onNodeWithTag("phone_number_input_tf").performTextReplacement("500000001")
        compose.onNodeWithTag("password_input_tf").performTextReplacement("Wrong-Pass")
        compose.onNodeWithTag("login_button").performClick()
        settle { shown("Incorrect password") }
        compose.onNodeWithText("Incorrect password").assertIsDisplayed()
        compose.onNodeWithTag("password_input_tf").performTextReplacement("Seed-Pass-1")
        compose.onNodeWithTag("login_button").performClick()
        // Waits until the user repository's auth state reports a login.
        settle { activity.viewModel.userRepository.authState().value.isLoggedIn }
        // The signed-in user is the one for the last number entered.
        assertEquals("user-1", activity.viewModel.userRepository.user.value?.userId)
    }
}
