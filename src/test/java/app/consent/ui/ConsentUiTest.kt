/*
 * Checks the consent composables and the sheet helpers one at a time, each hosted in a freshly
 * launched app activity whose content show replaces. Callbacks either append to a list or throw,
 * so a test can assert which ones ran and with what argument. The sheet test keeps the SheetState
 * and the coroutine scope created inside the composition in lateinit vars. From outside the
 * composition it reopens the sheet with ConsentSyncLambda, runs each sheet operation and reads
 * isVisible once the compose clock has settled.
 */
package app.consent.ui

import androidx.activity.compose.setContent
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app1001.common.domain.model.consent.ConsentUserResponse
import consent.ConsentComposables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class ConsentUiTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Uses the same launch path as the launcher and idles so the first frame exists before any
     * query; it returns the activity to the caller.
     */
    private fun show(content: @Composable () -> Unit): Mobile1001Activity {
        val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java, launch).setup().get()
        activity.setContent(content = content)
        compose.waitForIdle()
        return activity
    }

    @Test
    fun consentScreenConfirmsAndDismissesWithTheResponse() {
        val response = ConsentUserResponse()
        val calls = mutableListOf<Pair<String, Any?>>()
        show {
            ConsentComposables.ConsentScreen(response, "consent text", true, { calls += "confirm" to it }, { calls += "dismiss" to it }, currentComposer, 0)
        }
        compose.onNodeWithText("consent text").assertExists()
        compose.onNodeWithTag("consent_confirm_button").performClick()
        compose.onNodeWithTag("consent_dismiss_button").performClick()
        // The same response object must reach both callbacks, confirm first, in the order of the
        // clicks.
        assertEquals(listOf("confirm" to response, "dismiss" to response), calls)
    }

    @Test
    fun consentScreenDisabledDoesNotConfirm() {
        // The confirm callback throws, so any call to it would fail the test even if the enabled
        // check passed.
        show { ConsentComposables.ConsentScreen(ConsentUserResponse(), "t", false, { error("confirmed") }, {}, currentComposer, 0) }
        compose.onNodeWithTag("consent_confirm_button").assertIsNotEnabled()
    }

    @Test
    fun sheetOperationsHideTheSheetAndCollapseReportsIt() {
        lateinit var state: SheetState
        lateinit var scope: CoroutineScope
        show {
            state = rememberModalBottomSheetState()
            scope = rememberCoroutineScope()
            // The sheet stays composed while it is visible or still moving toward a shown value,
            // so ModalBottomSheet leaves the composition only after it has settled hidden.
            if (state.isVisible || state.targetValue != androidx.compose.material3.SheetValue.Hidden) {
                ModalBottomSheet(onDismissRequest = {}, sheetState = state) { Text("sheet") }
            }
        }
        val visible = mutableListOf<Any?>()
        // Each entry builds one operation for the given state. Only the collapse takes a callback,
        // and that callback records the visibility value the collapse reports.
        val operations: List<(SheetState) -> Function2<*, *, *>> = listOf(
            { HideSheetCoroutine(it, null) },
            { ExpandSheetCoroutine(it, null) },
            { ResetSheetCoroutine(it, null) },
            { CollapseSheetCoroutine(it, { v -> visible += v }, null) },
        )
        // Every round reopens the sheet first, so each of the four operations starts from a
        // visible sheet and must leave it hidden.
        for (operation in operations) {
            scope.launch(block = ConsentSyncLambda(state))
            compose.waitForIdle()
            assertTrue(state.isVisible)
            Tf.J_2.B(scope, null, null, operation(state), 3)
            compose.waitForIdle()
            assertFalse(state.isVisible)
        }
        // Across the four rounds only the collapse reports, and it reported false once.
        assertEquals(listOf<Any?>(false), visible)
        // A collapse cancelled before the sheet is hidden does not report the sheet as gone.
        scope.launch(block = ConsentSyncLambda(state))
        compose.waitForIdle()
        // With auto-advance off, the collapse gets exactly one frame, so the cancel lands before
        // the sheet reaches hidden.
        compose.mainClock.autoAdvance = false
        val collapse = Tf.J_2.B(scope, null, null, CollapseSheetCoroutine(state, { v -> visible += v }, null), 3)
        compose.mainClock.advanceTimeByFrame()
        collapse.cancel()
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()
        assertTrue(collapse.isCancelled)
        // The list still holds only the false from the loop, so the cancelled collapse added no
        // report.
        assertEquals(listOf<Any?>(false), visible)
    }

    @Test
    fun ctaLabelsShowTheirStrings() {
        // Seven label composables are drawn together so that each string can be found by its text.
        val labels = listOf(
            CtaButtonLambda.detailCtaThemedLabel, CtaButtonLambda.detailCtaAccentLabel, CtaButtonLambda.detailCtaSecondaryLabel,
            CtaButtonLambda.textButtonLabel, CtaButtonLambda.alternateTextButtonLabel, CtaButtonLambda.detailCtaPlainLabel,
            CtaButtonLambda.detailCtaPlainSecondaryLabel,
        )
        show { for (label in labels) label.invoke(null, currentComposer, 0) }
        for (text in listOf("detail_cta_themed_label", "detail_cta_accent_label", "text_button_label", "alternate_text_button_label", "confirm_label")) {
            compose.onNodeWithText(text).assertExists()
        }
        // Five distinct strings and two cancel_label nodes make seven, one per label. cancel_label
        // is counted instead of asserted, because onNodeWithText fails when more than one node
        // matches.
        assertEquals(2, compose.onAllNodesWithText("cancel_label").fetchSemanticsNodes().size)
    }

    @Test
    fun detailCtaButtonShowsItsLabel() {
        // The content lambda is called with the Button's row scope passed as this.
        show { Button({}) { ui.TextButtonContent.INSTANCE.invoke(this, currentComposer, 0) } }
        compose.onNodeWithText("detail_cta_button_label").assertExists()
    }
}
