package app.moviedetail

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHub
import kotlinx.coroutines.launch

/** What the movie screen sends its view model (AddDownload, PauseDownload, LogWatchTrailerEvent). */
sealed interface MovieDetailEvent

/** Runs a screen event: a trailer view is logged; a download first asks about mobile data when downloads are Wi-Fi only. */
internal fun MovieDetailViewModel.processEvent(event: MovieDetailEvent) {
    when (event) {
        is LogWatchTrailerEvent -> AnalyticsHub.tracker.logEvent("watch_trailer", mapOf("content_id" to event.movie.id, "content_title" to event.movie.title))
        is AddDownload -> viewModelScope.launch { checkDownloadOverMobileData(event.movie) }
        // No download runs in the app to pause: the movie ladder offers no Download action.
        is PauseDownload -> Unit
    }
}
