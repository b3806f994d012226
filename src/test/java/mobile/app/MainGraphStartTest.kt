package mobile.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainGraphStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theStartedAppShowsTheMainScreenWithItsMenuAndTheHomeContainers() {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(Mobile1001Activity::class.java, launch).setup()
        compose.waitForIdle()
        compose.onNode(hasText("TV Guide") and isSelectable()).assertExists()
        compose.onNodeWithText("Shows").assertExists()
        compose.onNodeWithText("The Long Road").assertExists()
    }
}
