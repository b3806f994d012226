/*
 * Holds the show detail screen's state and starts the loads that fill it. The handler and
 * collector classes write into its _uiState and actionsViewState. loadShow resolves a show id,
 * from an episode if needed, and loadShowDetails fetches the show, the last watched episode and
 * the recommendations. selectSeason then loads episodes. All work runs in viewModelScope.
 */
package app.showdetail

import analytics.LocalAnalyticsDataSourceHelper
import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.Season
import app1001.common.domain.model.cms.Page
import config.Config
import app.assets.repository.ContentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.ConnectivityManager
import repository.CatalogRepository
import app.data.EpisodeRepository
import repository.FavoritesRepository
import repository.ShowFlowSource
import repository.ShowRepository
import repository.SubscriptionPlanRepository
import repository.WatchHistoryRepository
import app.subscription.SubscriptionViewModel
import tracking.AnalyticsTracker

/**
 * showId is a var because loadShow can fill it from an episode. seasonId and episodeId steer which
 * season and episode are picked.
 */
class ShowDetailViewModel(
    val page: Page,
    var showId: String,
    val seasonId: String,
    val episodeId: String,
    var autoPlay: Boolean,
    val isTablet: Boolean,
    val episodeRepository: EpisodeRepository,
    val watchHistoryRepository: WatchHistoryRepository,
    val analyticsTracker: AnalyticsTracker,
    val eventTracker: AnalyticsTracker,
    val connectivityManager: ConnectivityManager,
    val contentRepository: ContentRepository,
    val showRepository: ShowRepository,
    val catalogRepository: CatalogRepository,
    val episodeCatalogRepository: CatalogRepository,
    historyRepository: WatchHistoryRepository,
    favoritesRepository: FavoritesRepository,
    config: Config,
    localAnalyticsDataSourceHelper: LocalAnalyticsDataSourceHelper,
    subscriptionPlanRepository: SubscriptionPlanRepository,
    showFlowSource: ShowFlowSource,
) : SubscriptionViewModel<ShowDetailState>(
    contentRepository,
    historyRepository,
    favoritesRepository,
    subscriptionPlanRepository,
    localAnalyticsDataSourceHelper,
    config
) {
    /**
     * Set by ShowLoadedHandler from the show's trailer list and read whenever actions are built.
     * It is false until a show loads.
     */
    var hasTrailer: Boolean = false

    val _uiState: MutableStateFlow<ShowDetailState> = MutableStateFlow(ShowDetailState.Initial)
    override val mutableState get() = _uiState
    val actionsViewState get() = mutableActions

    init {
        // Tracks the show in analytics each time it changes; distinctUntilChanged skips updates
        // that leave the show equal.
        _uiState.asStateFlow().map { it.show }.distinctUntilChanged()
            .onEach { show -> analyticsTracker.trackShow(show) }
            .launchIn(viewModelScope)
        // Show source updates reload the details directly. Distinct config values go through
        // loadShow, so the show can still be resolved from an episode.
        showFlowSource.source.updates
            .onEach { loadShowDetails() }
            .launchIn(viewModelScope)
        config.updates.distinctUntilChanged()
            .onEach { loadShow() }
            .launchIn(viewModelScope)
    }

    fun loadShow() {
        if (showId.isNotEmpty()) {
            loadShowDetails()
        } else if (episodeId.isNotEmpty()) {
            // Resolves the show from the episode when no show id is known
            episodeCatalogRepository.getEpisode(episodeId)
                .onEach { result ->
                    result.onSuccess { episode ->
                        showId = episode.showId
                        loadShowDetails()
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    fun loadShowDetails() {
        // Without a show id nothing is fetched and the loading flag stays unchanged.
        if (showId.isEmpty()) return

        _uiState.update {
            it.copy(
                fetchInProgress = true,
                error = false
            )
        }

        // combine waits until both flows have emitted once, then runs the handler with the latest
        // pair on every later emission.
        combine(
            showRepository.getShow(showId),
            watchHistoryRepository.lastWatchedEpisode(showId)
        ) { result, episode -> ShowLoadedHandler(this)(result, episode) }
            .launchIn(viewModelScope)

        catalogRepository.getRecommendations(showId, language)
            .onEach { RecommendationsCollector(this)(it) }
            .launchIn(viewModelScope)
    }

    fun selectSeason(season: Season) {
        // Captured before the switch so the loader can restore it if the episode fetch fails.
        val prevSeason = _uiState.value.season
        _uiState.update { it.copy(season = season) }
        viewModelScope.launch { SeasonEpisodesLoader(this@ShowDetailViewModel, season, prevSeason)(this@launch) }
    }
}
