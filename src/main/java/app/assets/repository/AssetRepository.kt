/*
 * Gathers asset queries in one class: list, carousel and detail requests go to the remote source,
 * id lookups go to the middleware, and construction starts reacting to account changes. Results
 * for a specific user are wrapped in CarouselResult inside mapCatching, so an exception while
 * wrapping becomes a failed Result.
 */
package app.assets.repository

import app.account.AccountRepository
import app.carousel.CarouselResult
import app.config.AppConfig
import app.collect.SwitchedFlow
import app.lists.ListScope
import app.local.LocalUserAuthDataSource
import app.middleware.MiddlewareDataSource
import app.remote.RemoteDataSource
import app1001.common.data.local.datasource.LocalDataSourceImpl
import app1001.common.domain.model.Asset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn

/**
 * Repository for asset data, backed by the middleware, remote and local data sources.
 */
class AssetRepository(
    val applicationScope: CoroutineScope,
    val ioDispatcher: CoroutineDispatcher,
    val middlewareDataSource: MiddlewareDataSource,
    val localDataSource: LocalDataSourceImpl,
    val remoteDataSource: RemoteDataSource,
    val accountRepository: AccountRepository,
    val localUserAuthDataSource: LocalUserAuthDataSource,
    val appConfig: AppConfig,
) {

    var job: Job? = null

    /**
     * Runs on construction and collects for the life of applicationScope, skipping consecutive
     * equal user values before AccountUpdateHandler sees them.
     */
    init {
        ListScope(
            SwitchedFlow((accountRepository as AccountRepositoryImpl).userFlow, 4).distinctUntilChanged(),
            AccountUpdateHandler(this, null),
            6,
        ).launchIn(applicationScope)
    }

    /**
     * Read fresh on every call, so requests use the current user; the cast throws
     * ClassCastException for any other AccountRepository implementation.
     */
    private fun authenticatedUserId(): String =
        (accountRepository as AccountRepositoryImpl).credentialsStore.getUserCredentials().userId

    /**
     * hasMore counts items before non-Asset entries are dropped: with a limit of 10 and 10 items
     * returned, of which 8 are Assets, the result holds 8 assets and hasMore is true.
     */
    suspend fun getCarouselAssets(tagId: String, q: String):
        Result<CarouselResult> =
    remoteDataSource.fetchCarouselAssets(authenticatedUserId(), tagId, q).mapCatching { list ->
        CarouselResult(
            list.filterIsInstance<Asset>(),
            hasMore = list.size >= appConfig.getConfig().video.carouselDisplayLimit
        )
    }

    suspend fun getAssetsPage(tagId: String, page: Int, pageSize: Int) =
    remoteDataSource.fetchAssetsPage(tagId, page, pageSize)

    suspend fun getAssetsByCategory(categoryName: String) =
    remoteDataSource.fetchAssetsByCategory(categoryName)

    suspend fun getAssetsWithFlag(searchQuery: String, escapedQuery: String, categoryChanged: Boolean) =
    remoteDataSource.fetchAssetsWithFlag(searchQuery, escapedQuery, categoryChanged)

    suspend fun getAssetsForTag(tagId: String) =
    remoteDataSource.fetchAssetsForTag(tagId)

    /**
     * Downloaded results never report more to load, because hasMore is fixed to false.
     */
    suspend fun getDownloadedAssets(searchQuery2: String, searchQuery3: String):
        Result<CarouselResult> =
    remoteDataSource.fetchDownloadedAssets(authenticatedUserId(), searchQuery2, searchQuery3).mapCatching { list ->
        CarouselResult(
            list.filterIsInstance<Asset>(),
            hasMore = false
        )
    }

    suspend fun getRecentAssets(limit: String, offset: String):
        Result<CarouselResult> =
    remoteDataSource.fetchRecentAssets(authenticatedUserId(), limit, offset).mapCatching { list ->
        CarouselResult(list)
    }

    suspend fun getAssetDetails(id: String) =
    remoteDataSource.fetchAssetDetails(id)

    /**
     * Lookups by id go to the middleware, while asset details and the list queries above use the
     * remote source.
     */
    suspend fun getAssetById(id: String) =
    middlewareDataSource.fetchAssetById(id)

    suspend fun getMiddlewareAsset(id: String) =
    middlewareDataSource.fetchMiddlewareAsset(id)
}
