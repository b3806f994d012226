/*
 * Tests SearchViewModel built straight from the application's asset and config repository
 * bindings, with no screen. Events go in through onEvent, and results come out through uiState.
 * Searches run asynchronously, so the tests wait with settle. searches() counts "search.value"
 * events to show which queries were tracked. The activity is set up so the app is running, and it
 * is destroyed after each test.
 */
package search

import mobile.app.settle
import analytics.service.AnalyticsService
import android.os.Looper
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.core.app.ApplicationProvider
import mobile.app.Mobile1001Activity
import mobile.app.Mobile1001Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Mobile1001Application>()
    private val activity = Robolectric.buildActivity(Mobile1001Activity::class.java).setup()
    private val vm = SearchViewModel(app.assetRepositoryBinding, app.configRepositoryBinding)

    @After
    fun closeApp() {
        activity.destroy()
    }

    /**
     * Counts the tracked queries among AnalyticsService's recorded events.
     */
    private fun searches() = AnalyticsService.events.count { it.name == "search.value" }

    @Test
    fun blankQueriesAndCursorMovesNeitherSearchNorTrack() {
        vm.onEvent(QueryChanged(TextFieldValue("   ")))
        // A blank query starts no search, so idling the main looper once is enough before
        // checking.
        shadowOf(Looper.getMainLooper()).idle()
        // Whitespace-only text counts as invalid, leaves no results and tracks nothing.
        assertTrue(vm.uiState.value.isQueryInvalid)
        assertTrue(vm.uiState.value.results.isEmpty())
        assertEquals(0, searches())

        vm.onEvent(QueryChanged(TextFieldValue("desert")))
        settle { !vm.uiState.value.isLoading && vm.uiState.value.results.isNotEmpty() }
        // Picks option 0 of section 1, the section whose options are findMovie's, as the second
        // test shows.
        vm.onEvent(FilterOptionClicked(FilterOption(1, 0)))
        // The same text with the cursor moved keeps the picked option and the new cursor, and tracks nothing more.
        vm.onEvent(QueryChanged(TextFieldValue("desert", TextRange(2))))
        assertEquals(0, vm.uiState.value.findMovie.selectedIndex)
        assertEquals(TextRange(2), vm.uiState.value.sourceFilter.selection)
        // Still 1, because moving the cursor over the same text is not a new query.
        assertEquals(1, searches())
    }

    @Test
    fun applyingFiltersUsesOnlyPickedSectionsAndDismissClosesTheDialogs() {
        vm.onEvent(QueryChanged(TextFieldValue("desert")))
        // Waits until loading has ended with both matches listed.
        settle { !vm.uiState.value.isLoading && vm.uiState.value.allResults.size == 2 }
        // Nothing picked: applying keeps every result.
        vm.onEvent(ApplyFilters)
        assertEquals(2, vm.uiState.value.results.size)
        val action = vm.uiState.value.findMovie.options.indexOf("Action")
        // Section 1 holds findMovie's options, so this picks Action by its index there.
        vm.onEvent(FilterOptionClicked(FilterOption(1, action)))
        vm.onEvent(ApplyFilters)
        assertEquals(listOf("movie-2"), vm.uiState.value.results.map { it.id })

        // Both dialogs are opened by writing the state directly, so no events are needed to show
        // them.
        vm.mutableState.value = vm.uiState.value.copy(showFilterDialog = true, showSortDialog = true)
        vm.onEvent(DismissFilters)
        assertFalse(vm.uiState.value.showFilterDialog || vm.uiState.value.showSortDialog)
    }
}
