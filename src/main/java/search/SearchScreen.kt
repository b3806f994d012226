/*
 * Registers the search route and draws the search screen from SearchViewModel's uiState, which the
 * screen only reads. Every user action goes back to the view model as a SearchEvent through
 * onEvent. The top row edits the query, the genre row lists findMovie's options and highlights its
 * selectedIndex, and the list shows results (the filtered list, not allResults).
 */
package search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app1001.common.domain.model.Asset
import theme.LocalAppColors

/** The search flow's screens: the search screen at "search_destination". */
fun NavGraphBuilder.searchScreens(navigateToDetail: (Asset) -> Unit, upPress: () -> Unit, push: (String) -> Unit) {
    // Only navigateToDetail and upPress reach the screen; the route name is the one this graph
    // registers.
    composable("search_destination") { SearchScreen(navigateToDetail, upPress) }
}

/**
 * The query field with back and clear, the movie filter's genres (picked and applied at once), and
 * the results; a result opens its details.
 */
@Composable
fun SearchScreen(navigateToDetail: (Asset) -> Unit, upPress: () -> Unit, viewModel: SearchViewModel = hiltViewModel()) {
    // collectAsState recomposes the screen on each new SearchUiState.
    val state by viewModel.uiState.collectAsState()
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxSize().background(colors.background)) {
        Row(Modifier.fillMaxWidth()) {
            Text("Back", color = Color.White, modifier = Modifier.clickable(onClick = upPress).padding(12.dp))
            // Each edit sends the whole TextFieldValue, cursor and selection included; the view
            // model tells a real text change from a cursor move.
            TextField(state.sourceFilter, { viewModel.onEvent(QueryChanged(it)) }, Modifier.weight(1f), placeholder = { Text("Search") })
            Text("Clear", color = Color.White, modifier = Modifier.clickable { viewModel.onEvent(ClearSearch) }.padding(12.dp))
        }
        LazyRow {
            // The index is a position in findMovie.options, which the view model refills from
            // every new result set.
            itemsIndexed(state.findMovie.options) { index, genre ->
                Text(
                    genre,
                    color = Color.White,
                    modifier = Modifier.background(if (index == state.findMovie.selectedIndex) colors.selectedBackground else colors.background)
                        .clickable {
                            // Section 1 is findMovie. ApplyFilters reads uiState.value at once, so
                            // it sees the new index only if the launched selectOption has already
                            // run; on the main thread viewModelScope's immediate dispatcher runs
                            // it before launch returns.
                            viewModel.onEvent(FilterOptionClicked(FilterOption(1, index)))
                            viewModel.onEvent(ApplyFilters)
                        }.padding(8.dp),
                )
            }
        }
        // Shown only for a valid query that is not loading. Before any query, isQueryInvalid
        // defaults to true, so nothing is shown; a genre that matches none of the results also
        // shows it.
        if (!state.isQueryInvalid && !state.isLoading && state.results.isEmpty()) {
            Text("No results", color = Color.White, modifier = Modifier.padding(16.dp))
        }
        // Results, not allResults, so an applied genre narrows this list.
        LazyColumn(Modifier.fillMaxWidth()) {
            items(state.results) { asset ->
                Text(asset.title, color = Color.White, modifier = Modifier.fillMaxWidth().clickable { navigateToDetail(asset) }.padding(16.dp))
            }
        }
    }
}
