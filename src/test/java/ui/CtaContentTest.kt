/*
 * Renders CtaContent in two slots, one inside AnimatedVisibility and one inside a Button, and
 * invokes the returned composable lambdas directly with the scope, currentComposer and 0. The
 * DetailState is held in a mutableStateOf, so replacing it recomposes both slots; the test then
 * checks which texts and progress indicator appear. A second test runs collectFlowSuspend over a
 * DetailViewModel and counts the callback runs for emitted events.
 */
package ui

import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import detail.DetailState
import detail.DetailViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CtaContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun ctaShowsItsMessageAndLabelOrTheSpinnerWhileLoadingAndClicksReachTheAction() {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The activity is built with the package's launch intent, so it starts as it would from
        // the launcher.
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java, launch).setup().get()
        val state = mutableStateOf(DetailState(showPrimaryMessage = true, showTrailingContent = true))
        var clicks = 0
        activity.setContent {
            Column {
                // The second argument picks which part of the content is drawn: 0 here gives the
                // message, and 1 in the button gives the label or spinner.
                AnimatedVisibility(visible = true) { CtaContent(state.value, 0).invoke(this, currentComposer, 0) }
                // ActionInvoker wraps the increment as the button's onClick, so clicking the label
                // node should raise clicks to 1.
                Button(onClick = ActionInvoker({ clicks++ }, 0)) { CtaContent(state.value, 1).invoke(this, currentComposer, 0) }
            }
        }
        compose.onNodeWithText("detail_cta_primary_message").assertExists()
        compose.onNodeWithText("detail_cta_action_label").performClick()
        assertEquals(1, clicks)

        // A loading state swaps the primary message for the secondary one, and the label for an
        // indeterminate progress indicator.
        state.value = DetailState(isLoading = true)
        compose.onNodeWithText("detail_cta_secondary_message").assertExists()
        compose.onNodeWithText("detail_cta_action_label").assertDoesNotExist()
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
    }

    @Test
    fun eachDetailEventRunsTheCollectorsCallback() = runBlocking {
        val viewModel = DetailViewModel()
        var seen = 0
        // Runs inside runBlocking's single thread, so the collector only starts when the test
        // yields.
        val job = launch { collectFlowSuspend(viewModel) { seen++ }.invoke(this) }
        yield()
        viewModel.events.tryEmit("first")
        viewModel.events.tryEmit("second")
        // The second yield lets the collector handle both emitted values before the job is
        // cancelled and seen is read.
        yield()
        job.cancel()
        assertEquals(2, seen)
    }
}
