package search

import androidx.compose.ui.text.input.TextFieldValue

/** What the search screen reports. */
sealed interface SearchEvent

/** The query field changed. */
data class QueryChanged(val query: TextFieldValue) : SearchEvent

/** An option of a filter section was picked (applied by ApplyFilters). */
data class FilterOptionClicked(val option: FilterOption) : SearchEvent

data object ApplyFilters : SearchEvent

data object DismissFilters : SearchEvent

data object ClearSearch : SearchEvent

/** A search answered with its number of results, to be tracked. */
data class SearchSuccess(val resultCount: Int) : SearchEvent

typealias TrackSearchResult = SearchSuccess

/** One option of a filter section: the section (0 category, 1 movie, 2 deluxe, 3 international) and the option's index. */
data class FilterOption(val section: Int, val index: Int)

/** A filter section's title, a string resource. */
data class FilterTitle(val resId: Int = 0)

/** A filter section: its options and the picked one (-1 for none). */
data class FilterSection(
    val title: FilterTitle = FilterTitle(),
    val isEnabled: Boolean = false,
    val options: List<String> = emptyList(),
    val selectedIndex: Int = -1,
) {
    val hasSelection: Boolean get() = selectedIndex >= 0
}
