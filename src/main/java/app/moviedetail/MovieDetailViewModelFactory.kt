/*
 * Builds movie-screen view models from a page, a movie id and an auto-play flag.
 * movieDetailAssistedFactory wires each one from the application's repository bindings.
 * MovieDetailViewModelFactory hands that assisted factory to viewModel(), whose provider calls
 * create only when it holds no model yet. Every create builds new helper objects around the shared
 * bindings.
 */
package app.moviedetail

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config.ConfigProvider
import app.assets.repository.ContentRepository
import app.connectivity.ConnectivityMonitor
import app.data.AccountLookup
import app.data.ConfigHolder
import app.data.ContainerRepository
import app.data.EpisodeRepository
import app.data.PlaybackService
import app1001.common.data.local.datasource.LocalAnalyticsDataSourceHelperImpl
import app1001.common.domain.model.cms.Page
import mobile.app.Hilt_Mobile1001Application
import progress.ContinueWatching
import progress.WatchProgressStore

/** Makes a movie's view model for a page, a movie id and the auto-play flag (Hilt's assisted factory). */
internal fun interface MovieDetailAssistedFactory {
    fun create(page: Page, movieId: String, autoPlay: Boolean): MovieDetailViewModel
}

/** The view-model factory that PageScreen hands to viewModel() for a movie page. */
internal class MovieDetailViewModelFactory(
    private val assistedFactory: MovieDetailAssistedFactory,
    private val page: Page,
    private val assetId: String,
    private val autoPlay: Boolean,
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: whatever modelClass is asked for, a MovieDetailViewModel comes back,
     * so this factory fits only requests for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(page, assetId, autoPlay) as T
}

/** The assisted factory, built from the application's bindings until app/di's FactoryProvider is built. */
internal fun movieDetailAssistedFactory(app: Hilt_Mobile1001Application) = MovieDetailAssistedFactory { page, movieId, autoPlay ->
    val assets = app.assetRepositoryBinding
    // Arguments follow the constructor's order. The two SharedPreferences files are named
    // preferences and session. The episode, container and playback helpers all wrap the same asset
    // binding, and the watch-progress store also uses the account binding.
    MovieDetailViewModel(
        page,
        movieId,
        autoPlay,
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE),
        app.getSharedPreferences("session", Context.MODE_PRIVATE),
        ConnectivityMonitor(app),
        app.preferencesRepositoryBinding,
        EpisodeRepository(assets),
        ContainerRepository(assets, ContinueWatching(WatchProgressStore(assets.localDataSource, app.accountRepositoryBinding))),
        PlaybackService(assets),
        AccountLookup(app.accountRepositoryBinding, 1),
        LocalAnalyticsDataSourceHelperImpl(app),
        ConfigProvider(app),
        app.subscriptionRepositoryBinding,
        ConfigHolder(app.configRepositoryBinding),
        ContentRepository(),
    )
}
