/*
 * The search screen's analytics events that app/ui/grid/CallbackDispatcher tracks, under the name
 * it calls them by: cases 17 and 18 of app/ui/callbacks/MultiCaseCallback.kt, which can't be built
 * whole (see its README line). 17: search_performed (the query, the result count); 18:
 * search.value (the query, the configuration's language).
 */
package events

import analytics.AnalyticsEvent
import androidx.compose.ui.text.input.TextFieldValue
import search.SearchSuccess
import search.SearchViewModel

class TrackingCallback(val caseIndex: Int, val capturedFirst: Any?, val capturedSecond: Any?) : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        if (caseIndex == 17) {
            event.name = "search_performed"
            event.putProperty("query_text", (capturedFirst as SearchViewModel).uiState.value.sourceFilter.text)
            event.putProperty("result_count", (capturedSecond as SearchSuccess).resultCount.toString())
        } else {
            event.name = "search.value"
            event.putProperty("searchQuery", (capturedFirst as TextFieldValue).text)
            event.putProperty("currentLanguage", (capturedSecond as SearchViewModel).configurationRepository.source.getConfiguration().locale)
        }
    }
}
