/*
 * Drives the movie detail screen. loadMovieDetail collects the movie and its recommendations as
 * flows and writes them into uiState. It also rebuilds the action list from the movie, the login
 * state and the subscription level. init runs that load on every emission of the config sync
 * updates. While the movie's liveStatus is LIVE_DISABLE, a single trailerJob polls every five
 * seconds until the status is LIVE_ACTIVE, then reloads. The base SubscriptionViewModel sees the
 * same state through mutableState, and the mobile-data dialog flag raised by
 * checkDownloadOverMobileData is cleared here.
 */
package app.moviedetail

import app.analytics.LocalAnalyticsDataSourceHelper
import app.config.ConfigProvider
import app.connectivity.ConnectivityMonitor
import app.assets.repository.ContentRepository
import app.content.ContainerContent
import app.data.ConfigHolder
import app.data.ContainerRepository
import app.data.EpisodeRepository
import app.data.PlaybackService
import app.data.StreamUrlLoader
import app.data.SubscriptionRepository
import app.preferences.PreferencesRepository
import app.storage.LocalStore
import app.subscription.SubscriptionViewModel
import app1001.common.domain.model.Action
import app1001.common.domain.model.LiveStatus
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Movie
import app1001.common.domain.model.cms.Container
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.isp.ContentProviderMetadata
import app1001.common.domain.model.isp.ContentProviderType
import app1001.common.domain.model.subscription.canPlay
import app1001.common.domain.model.subscription.isFree
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * connectivityManager and offlineSyncer are internal so the extension functions in this package
 * can read the network state and the download preference; the other dependencies go straight to
 * SubscriptionViewModel.
 */
internal class MovieDetailViewModel(
    private val page: Page,
    private val movieId: String,
    private var downloadOverMobileDataAccepted: Boolean,
    private val preferencesStore: LocalStore,
    private val sessionStore: LocalStore,
    internal val connectivityManager: ConnectivityMonitor,
    internal val offlineSyncer: PreferencesRepository,
    private val movieRepository: EpisodeRepository,
    private val containerRepository: ContainerRepository,
    dataSource: PlaybackService,
    streamUrlLoader: StreamUrlLoader,
    localAnalyticsDataSourceHelper: LocalAnalyticsDataSourceHelper,
    configProvider: ConfigProvider,
    subscriptionRepository: SubscriptionRepository,
    configRepository: ConfigHolder,
    contentRepository: ContentRepository,
) : SubscriptionViewModel<MovieDetailViewState>(
    contentRepository = contentRepository,
    dataSource = dataSource,
    streamUrlLoader = streamUrlLoader,
    subscriptionRepository = subscriptionRepository,
    localAnalyticsDataSourceHelper = localAnalyticsDataSourceHelper,
    configProvider = configProvider
) {
    /**
     * Polls the live status while the movie is not yet live
     */
    private var trailerJob: Job? = null

    /**
     * UI State
     */
    internal val uiState = MutableStateFlow(MovieDetailViewState.DEFAULT)
    /**
     * Gives the base class this same uiState flow, so the state it reads or writes is the one
     * updated here.
     */
    override val mutableState: MutableStateFlow<MovieDetailViewState>
        get() = uiState

    /**
     * Apart from the live-status poll, this is the only caller of loadMovieDetail, so the screen
     * loads each time the sync updates emit, for as long as viewModelScope lives.
     */
    init {
        configRepository.syncManager.updates
            .onEach { loadMovieDetail() }
            .launchIn(viewModelScope)
    }

    /**
     * Reset the Dialog Which Asks to Download Over Mobile Data
     */
    fun dismissDownloadOverMobileDataDialog() {
        uiState.update {
            it.copy(
                isDownloadOverMobileDataDialogVisible = false
            )
        }
    }

    /**
     * Load Movie Detail
     */
    fun loadMovieDetail() {
        // Shows progress and clears an earlier error before the flows answer, so a retry after a
        // failure starts from the loading state.
        uiState.update {
            it.copy(
                isLoading = true,
                isError = false,
            )
        }
        // Every result from the movie flow updates the view state first and then the action list.
        movieRepository.getMovie(movieId = movieId)
            .onEach { result ->
                uiState.update {
                    if (result.isSuccess) {
                        // On success the loaded movie replaces the current one, and the cast
                        // expects the value to be a Movie.
                        it.copy(
                            isLoading = false,
                            isError = false,
                            movie = result.getOrNull() as Movie,
                        )
                    } else {
                        // On failure the whole state resets to DEFAULT with the error flag set,
                        // which also drops any recommendations page already shown.
                        MovieDetailViewState.DEFAULT.copy(
                            isLoading = false,
                            isError = true,
                        )
                    }
                }

                // The movie is read back from viewState rather than from result, so the actions
                // follow whatever movie the state now holds.
                mutableActions.update {
                    val movie = viewState.value.movie
                    val actions = buildList {
                        // Uses identity checks on the status. The inner if/else has no braces, so
                        // the else-if below pairs with this outer free check. For example, a free
                        // movie with LIVE_DISABLE skips this branch and gets ComingSoon.
                        if (movie.premiumContentType.isFree() && movie.liveStatus !== LiveStatus.LIVE_DISABLE)
                            // Logged-in users get Play with resume on, and download depends on
                            // consent. Guests get WatchForFree instead.
                            if (userState.value.isLoggedIn) {
                                add(
                                    Action.Play(
                                        movie = movie,
                                        isResume = true,
                                        canDownload = MediaAsset.hasRequiredConsent(movie)
                                    )
                                )
                            } else {
                                add(
                                    Action.WatchForFree
                                )
                            }
                        else if (movie.liveStatus === LiveStatus.LIVE_DISABLE) {
                            add(
                                Action.ComingSoon
                            )
                            // Each movie emission that reaches this branch cancels the earlier
                            // poll, so at most one poll runs.
                            this@MovieDetailViewModel.trailerJob?.cancel()
                            this@MovieDetailViewModel.trailerJob =
                                viewModelScope.launch {
                                    if (!isActive) return@launch
                                    // Fetches once at once. A failed or empty result leaves result
                                    // null, and null also keeps the loop going.
                                    var result =
                                        movieRepository.getMovie(
                                            movieId = movie.id,
                                        ).firstOrNull()?.getOrNull() as Movie?
                                    while (result?.liveStatus !== LiveStatus.LIVE_ACTIVE) {
                                        // Five-second interval between fetches. The delay is also
                                        // where cancellation stops the loop.
                                        delay(5_000L)
                                        if (!isActive) return@launch
                                        result = movieRepository.getMovie(
                                            movieId = movie.id,
                                        ).firstOrNull()?.getOrNull() as Movie?
                                    }
                                    // Once the status is active, reloads the whole screen so the
                                    // actions are rebuilt from the live movie, then clears the
                                    // field so no finished job is kept.
                                    loadMovieDetail()
                                    this@MovieDetailViewModel.trailerJob?.cancel()
                                    this@MovieDetailViewModel.trailerJob = null
                                }
                        } else {
                            // For content that is not free, checks run in order: a free
                            // subscription gets Subscribe, and a tier that cannot play this
                            // content type gets RestrictedContentPlay. After that, OSN or TOD
                            // content opens its provider with externalUrl, and anything else plays
                            // directly.
                            if (subscriptionLevel.value.isFree()) {
                                add(
                                    Action.Subscribe
                                )
                            } else if (!subscriptionLevel.value.canPlay(
                                    premiumContentType = movie.premiumContentType
                                )
                            ) {
                                add(
                                    Action.RestrictedContentPlay
                                )
                            } else if (movie.premiumContentType.isOsn()) {
                                // OSN and TOD are reached only after both subscription checks
                                // pass, and both hand the movie's externalUrl to the provider.
                                add(
                                    Action.ExternalContentPlay(
                                        ContentProviderMetadata(
                                            connectWith = ContentProviderType.OSN,
                                            url = movie.externalUrl,
                                        ),
                                    )
                                )
                            } else if (movie.premiumContentType.isTod()) {
                                add(
                                    Action.ExternalContentPlay(
                                        ContentProviderMetadata(
                                            connectWith = ContentProviderType.TOD,
                                            url = movie.externalUrl,
                                        ),
                                    )
                                )
                            } else {
                                add(
                                    Action.Play(
                                        movie = movie,
                                        isResume = true,
                                        canDownload = MediaAsset.hasRequiredConsent(movie)
                                    )
                                )
                            }
                        }

                        // The trailer action needs a non-empty trailer string, so the placeholder
                        // movie with its blank trailer gets none.
                        if (movie.trailer.isNotEmpty()) {
                            add(
                                Action.PlayTrailer(
                                    movie = movie,
                                    showTrailer = true,
                                )
                            )
                        }

                        // Favorite and Share are added whatever branch ran above, and Favorite
                        // carries the movie's current favorite flag.
                        add(
                            Action.Favorite(
                                movie = movie,
                                isAlreadyFavorite = movie.isFavorite,
                            )
                        )
                        add(
                            Action.Share(
                                movie = movie
                            )
                        )
                    }

                    // Only the actions field is replaced, and the rest of the action state is
                    // kept.
                    it.copy(
                        actions = actions,
                    )
                }
            }
            .launchIn(viewModelScope)

        // Recommendations load alongside the movie. A failed result is ignored, which leaves the
        // page as it was.
        containerRepository.getRecommendations(
            containerId = movieId,
            shouldOverrideTitle = title,
        )
            .onEach { result ->
                if (result.isSuccess) {
                    // The cast expects a ContainerContent result.
                    val episodesContainer = result.getOrNull() as ContainerContent
                    uiState.update {
                        // Rebuilds the page from the constructor's page as a single carousel of
                        // recommended movies, titled with the page title and tied to movieId. For
                        // example, 12 recommendations become one carousel holding those 12, and
                        // any earlier page items are replaced.
                        val rearranged = listOf(
                            Container(
                                title = page.title,
                                template = Container.Template.Carousel(
                                    itemType = Container.ItemType.MovieRecommendations,
                                ),
                                items = episodesContainer.items,
                                continueWatchingContainerId = movieId,
                            )
                        )
                        // hasSeeAll is copied from the loaded container alongside the new page.
                        it.copy(
                            page = page.copy(
                                containers = rearranged
                            ),
                            hasSeeAll = episodesContainer.hasSeeAll,
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
