/*
 * UI tests of the search screen in Robolectric. Typing a query lists matching assets and records
 * analytics events, a genre filter narrows the list, picking a result calls navigateToDetail,
 * Clear empties the screen, and a query without matches shows "No results". The first test sets
 * the screen into an activity directly; the second reaches it through the app's search deep link.
 * The compose rule starts no activity of its own and works on whatever Robolectric launched.
 */
package search

import mobile.app.SETTLE_MILLIS
import analytics.service.AnalyticsService
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app1001.common.domain.model.Asset
import mobile.app.Mobile1001Activity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Each poll idles the main looper first, so work posted there can add the text before the
     * nodes are checked; the wait gives up after SETTLE_MILLIS.
     */
    private fun waitFor(text: String) = compose.waitUntil(SETTLE_MILLIS) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Counts matching nodes and gives 0 when there are none, so an absence can be asserted without
     * a failing lookup.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    @Test
    fun queryListsResultsFiltersApplyAndClearAndAResultOpensItsDetails() {
        val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup().get()
        val opened = mutableListOf<Asset>()
        activity.setContent { SearchScreen(navigateToDetail = { opened += it }, upPress = {}) }
        // onNode requires a single match, so the query field is the screen's only node with a
        // set-text action.
        compose.onNode(hasSetTextAction()).performTextInput("desert")
        // The title and the description both match, in any letter case.
        waitFor("Desert Storm")
        // The Long Road is the second of the two matches, and it appears once.
        assertEquals(1, shown("The Long Road"))
        // searchQuery holds the typed text, and result_count is text: "2" for the two matches.
        assertEquals("desert", AnalyticsService.events.last { it.name == "search.value" }.properties["searchQuery"])
        assertEquals("2", AnalyticsService.events.last { it.name == "search_performed" }.properties["result_count"])

        // The results' genres filter them.
        compose.onNodeWithText("Action").performClick()
        compose.waitForIdle()
        // Picking the Action genre drops The Long Road.
        assertEquals(0, shown("The Long Road"))
        compose.onNodeWithText("Desert Storm").performClick()
        assertEquals("movie-2", opened.single().id)

        // Clearing empties the query and the results.
        compose.onNodeWithText("Clear").performClick()
        compose.waitUntil(SETTLE_MILLIS) { shown("Desert Storm") == 0 }
        // An empty query shows neither results nor the "No results" message.
        assertEquals(0, shown("No results"))
    }

    @Test
    fun aQueryWithNoMatchShowsNoResults() {
        // From the app's start, through the search's deep link.
        Robolectric.buildActivity(Mobile1001Activity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://videoapp.example/search"))).setup()
        // The screen appears only after the app has started from the link, so the test waits for
        // the field.
        compose.waitUntil(SETTLE_MILLIS) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("zzz")
        waitFor("No results")
        // A query with no match is still tracked, with a result count of "0".
        assertEquals("0", AnalyticsService.events.last { it.name == "search_performed" }.properties["result_count"])
    }
}
