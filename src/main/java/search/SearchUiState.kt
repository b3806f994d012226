package search

import androidx.compose.ui.text.input.TextFieldValue
import app1001.common.domain.model.Asset

/** The search screen's state: the query, the filter sections, the dialogs and the results (all, and as filtered). */
data class SearchUiState(
    val sourceFilter: TextFieldValue = TextFieldValue(""),
    val isQueryInvalid: Boolean = true,
    val findCategory: FilterSection = FilterSection(),
    val findMovie: FilterSection = FilterSection(),
    val findInDeluxe: FilterSection = FilterSection(),
    val findInternational: FilterSection = FilterSection(),
    val showFilterDialog: Boolean = false,
    val showSortDialog: Boolean = false,
    val isLoading: Boolean = false,
    val allResults: List<Asset> = emptyList(),
    val results: List<Asset> = emptyList(),
)
