/*
 * Builds a ShowDetailViewModel by hand from the application's bindings rather than through
 * injection. The asset repository binding is shared by the objects that take it. The constructor's
 * positional order decides which object fills which parameter.
 */
package app.showdetail

import app.analytics.AnalyticsHub
import app.assets.repository.ContentRepository
import app.config.ConfigProvider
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
import repository.CatalogRepository
import repository.ShowRepository

/** A show's view model for a page, the route's ids and the auto-play flag, built from the application's bindings until app/di's FactoryProvider is built. */
internal fun showDetailViewModel(
    app: Hilt_Mobile1001Application,
    page: Page,
    showId: String,
    seasonId: String,
    episodeId: String,
    autoPlay: Boolean,
): ShowDetailViewModel {
    // The episode, playback, show and container objects below are all built over this one
    // repository binding.
    val assets = app.assetRepositoryBinding
    // The container repository reads continue-watching entries from a progress store over the same
    // local source and account binding. This single catalog instance fills two constructor
    // parameters.
    val catalog = CatalogRepository(ContainerRepository(assets, ContinueWatching(WatchProgressStore(assets.localDataSource, app.accountRepositoryBinding))))
    // Arguments are positional, so reordering them shifts every later parameter. PlaybackService
    // is built twice as separate instances, and AnalyticsHub.tracker fills two parameters.
    return ShowDetailViewModel(
        page,
        showId,
        seasonId,
        episodeId,
        autoPlay,
        false,
        EpisodeRepository(assets),
        PlaybackService(assets),
        AnalyticsHub.tracker,
        AnalyticsHub.tracker,
        ConnectivityMonitor(app),
        ContentRepository(),
        ShowRepository(assets),
        catalog,
        catalog,
        PlaybackService(assets),
        AccountLookup(app.accountRepositoryBinding, 1),
        ConfigProvider(app),
        LocalAnalyticsDataSourceHelperImpl(app),
        app.subscriptionRepositoryBinding,
        ConfigHolder(app.configRepositoryBinding),
    )
}
