/*
 * Holds the search screen's state in one MutableStateFlow and changes it only through update. The
 * init collector watches the query text and its validity. An invalid query cancels the running job
 * and clears the results. A valid one marks loading and emits the query to a collector built from
 * queryJobs, catalog and showResults. showResults stores the list as both allResults and results,
 * refreshes the movie filter's genre options and tracks the count through onEvent. Picks go
 * through selectOption, and ApplyFilters narrows results from allResults through selectFilter.
 */
package search

import analytics.analyticsTracker
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.assets.repository.AssetRepository
import app.playback.ads.AdTagCollector
import app.playback.ads.QueryJobHolder
import app.search.QueryDataSource
import app.search.events.QueryCallback
import app1001.common.domain.model.Asset
import app1001.common.domain.model.MediaAsset
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.ConfigRepository

/**
 * Search over the catalog: each valid query asks the content server, a newer query cancelling
 * the one still running. The results' genres are the movie filter's options; applying a picked
 * option keeps the results of that genre.
 */
class SearchViewModel(
    private val assetRepository: AssetRepository,
    val configurationRepository: ConfigRepository,
) : ViewModel() {
    /**
     * The only writable state; uiState is its read-only view for the screen.
     */
    val mutableState = MutableStateFlow(SearchUiState())
    val uiState: StateFlow<SearchUiState> = mutableState.asStateFlow()

    /** The running query's job, which the next query cancels (AdTagCollector kind 0). */
    private val queryJobs = QueryJobHolder(viewModelScope)

    private val catalog = object : QueryDataSource {
        // The query is trimmed before lookup, and the second argument is the trimmed text
        // regex-escaped. A failed lookup becomes an empty list, so it shows as no results.
        override suspend fun search(query: String): Any? =
            assetRepository.getAssetsWithFlag(query.trim(), Regex.escape(query.trim()), false).getOrDefault(emptyList())
    }

    @Suppress("UNCHECKED_CAST")
    private val showResults = QueryCallback { _, found ->
        val results = found as List<Asset>
        // Genres are flattened and deduplicated in first-seen order: assets with [Drama, Comedy]
        // and [Drama] give [Drama, Comedy].
        val genres = results.flatMap { asset -> asset.genreNames() }.distinct()
        mutableState.update {
            // findMovie's selectedIndex is left as it was; only its options change. Results start
            // unfiltered.
            it.copy(isLoading = false, allResults = results, results = results, findMovie = it.findMovie.copy(options = genres))
        }
        onEvent(TrackSearchResult(results.size))
    }

    init {
        viewModelScope.launch {
            val queries = AdTagCollector(queryJobs, 0, catalog, showResults)
            // Compares text and validity as a pair, so cursor moves and filter picks do not start
            // a new query. Only a change of text or validity does.
            mutableState.map { it.sourceFilter.text to it.isQueryInvalid }.distinctUntilChanged().collect { (query, invalid) ->
                if (invalid) {
                    // Stops the search still running, if any, and empties both result lists.
                    queryJobs.job?.cancel()
                    mutableState.update { it.copy(isLoading = false, allResults = emptyList(), results = emptyList()) }
                } else {
                    mutableState.update { it.copy(isLoading = true) }
                    queries.emit(query)
                }
            }
        }
    }

    /**
     * An asset that is not a MediaAsset, or has no genres, gives an empty list.
     */
    private fun Asset.genreNames(): List<String> = (this as? MediaAsset)?.genres.orEmpty().map { it.name }

    /**
     * Empty or whitespace-only text is invalid.
     */
    fun isValidQuery(text: String): Boolean = text.isNotBlank()

    /** Marks the option as picked in its section. */
    suspend fun selectOption(option: FilterOption) {
        // Sections 0 to 2 map to category, movie and deluxe. Any other value, negative ones
        // included, lands on findInternational.
        mutableState.update { state ->
            when (option.section) {
                0 -> state.copy(findCategory = state.findCategory.copy(selectedIndex = option.index))
                1 -> state.copy(findMovie = state.findMovie.copy(selectedIndex = option.index))
                2 -> state.copy(findInDeluxe = state.findInDeluxe.copy(selectedIndex = option.index))
                else -> state.copy(findInternational = state.findInternational.copy(selectedIndex = option.index))
            }
        }
    }

    /** Keeps the results of the movie filter's genre at the index, and closes the dialogs. */
    fun selectFilter(index: Int) {
        mutableState.update { state ->
            val genre = state.findMovie.options.getOrNull(index)
            state.copy(
                results = state.allResults.filter { asset -> genre == null || genre in asset.genreNames() },
                showFilterDialog = false,
                showSortDialog = false,
            )
        }
    }

    /** The screen's events. */
    fun onEvent(event: SearchEvent) {
        when (event) {
            is FilterOptionClicked -> viewModelScope.launch { selectOption(event.option) }
            DismissFilters -> mutableState.update { it.copy(showFilterDialog = false, showSortDialog = false) }
            is ApplyFilters -> {
                val state = uiState.value
                // selectFilter always reads findMovie's options, so each selected index is taken
                // as a movie-genre index. Each call filters from allResults, so the last selected
                // section decides the results. findCategory is not included.
                listOf(state.findMovie, state.findInDeluxe, state.findInternational).filter { it.hasSelection }.forEach { selectFilter(it.selectedIndex) }
            }
            is QueryChanged -> {
                val query = event.query
                // Only a real text change resets the four sections, which drops any picks. It then
                // revalidates and tracks.
                if (uiState.value.sourceFilter.text != query.text) {
                    mutableState.update {
                        it.copy(
                            findCategory = FilterSection(title = FilterTitle(2131952683), isEnabled = true),
                            findMovie = FilterSection(title = FilterTitle(2131952319), isEnabled = true),
                            findInDeluxe = FilterSection(title = FilterTitle(2131952660), isEnabled = true),
                            findInternational = FilterSection(title = FilterTitle(2131952576), isEnabled = true),
                            sourceFilter = query,
                            isQueryInvalid = !isValidQuery(query.text),
                        )
                    }
                    // Tracked on each text change that stays valid, so typing "abc" sends three
                    // events.
                    if (isValidQuery(query.text)) {
                        analyticsTracker().track {
                            name = "search.value"
                            putProperty("searchQuery", query.text)
                            // The language is the configured locale at the time of the change.
                            putProperty("currentLanguage", configurationRepository.source.getConfiguration().locale)
                        }
                    }
                } else {
                    // Same text: keeps the new cursor and selection without touching filters or
                    // queries.
                    mutableState.update { it.copy(sourceFilter = query) }
                }
            }
            is TrackSearchResult -> analyticsTracker().track {
                name = "search_performed"
                // The query is read from the state when the event is tracked, not when the search
                // started.
                putProperty("query_text", uiState.value.sourceFilter.text)
                putProperty("result_count", event.resultCount.toString())
            }
            ClearSearch -> mutableState.update {
                // Setting isQueryInvalid to true makes init's collector cancel the running search
                // and clear the results.
                it.copy(
                    findCategory = FilterSection(),
                    findMovie = FilterSection(),
                    findInDeluxe = FilterSection(),
                    findInternational = FilterSection(),
                    sourceFilter = TextFieldValue(""),
                    isQueryInvalid = true,
                    showFilterDialog = false,
                    showSortDialog = false,
                )
            }
        }
    }
}
