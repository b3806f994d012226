package app.showdetail

import app.analytics.AnalyticsTracker
import app.data.EpisodeRepository
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import app1001.common.domain.model.subscription.PremiumContentType
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.data.ConfigHolder
import progress.WatchProgressStore
import repository.WatchHistoryRepository

/** The handlers' view of the state (the base's read-only flow). */
internal val ShowDetailViewModel.uiState get() = viewState

/** The recommendations' language: the device's. */
internal val ShowDetailViewModel.language: String get() = Locale.getDefault().language

/** The show's play branch: AuthState knows only signed in or not. */
internal val AuthState.isSubscribed get() = isLoggedIn

internal val PremiumContentType.isOsn get() = isOsn()
internal val PremiumContentType.isTod get() = isTod()

/** One "show" event per show seen (id and title). */
internal fun AnalyticsTracker.trackShow(show: Show) = logEvent("show", mapOf("id" to show.id, "title" to show.title))

/** A season's episodes: the assets tagged with the season, in reverse when the show says so. */
internal fun EpisodeRepository.getEpisodes(showId: String, seasonId: String, reverseOrder: Boolean): Flow<Result<List<Episode>>> = flow {
    emit(assetRepository.getAssetsForTag(seasonId).map { assets ->
        assets.filterIsInstance<Episode>().let { if (reverseOrder) it.reversed() else it }
    })
}

/** One value per change of the session settings. */
internal val app.config.ConfigProvider.updates get() = flow

/** The configuration source whose updates reload the show. */
internal val ConfigHolder.source get() = repo.source

/** The most recently watched episode of the show in the local progress store, or null. */
internal fun WatchHistoryRepository.lastWatchedEpisode(showId: String): Flow<Episode?> =
    WatchProgressStore(assetRepository.localDataSource, assetRepository.accountRepository).entries.map { entries ->
        entries.filterIsInstance<Episode>().filter { it.showId == showId }.maxByOrNull { it.lastWatchedAt }
    }

