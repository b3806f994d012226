/*
 * Answers the RemoteDataSource catalog queries by building a Backend request for each and passing
 * it to one private helper. That helper runs the request on the IO dispatcher, maps the videos
 * with the VideoMapper and turns any exception into a failed Result. The carousel limit is read
 * from the loaded configuration on every call.
 */
package app.marketplace

import app.catalog.VideoMapper
import app.remote.RemoteDataSource
import app1001.common.domain.model.Asset
import backend.Backend
import config.ConfigLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import media.Video

/**
 * The content server's catalog queries (the backend stand-in where the server would be), each
 * answer mapped to assets by the VideoMapper, which drops what family-safe mode hides.
 */
class MarketplaceDataSource(
    private val ioDispatcher: CoroutineDispatcher,
    private val config: ConfigLoader,
    private val videoMapper: VideoMapper,
) : RemoteDataSource {

    override suspend fun fetchCarouselAssets(userId: String, tagId: String, q: String) =
        assets { Backend.videosByTag(tagId, limit = config.getConfig().video.carouselDisplayLimit) }

    /**
     * Pages count from zero: page 2 of size 20 skips 40 videos (offset = 2 * 20).
     */
    override suspend fun fetchAssetsPage(tagId: String, page: Int, pageSize: Int) =
        assets { Backend.videosByTag(tagId, limit = pageSize, offset = page * pageSize) }

    override suspend fun fetchAssetsByCategory(categoryName: String) =
        assets { Backend.videosByCategory(categoryName) }

    override suspend fun fetchAssetsWithFlag(searchQuery: String, escapedQuery: String, categoryChanged: Boolean) =
        assets { Backend.search(searchQuery) }

    override suspend fun fetchAssetsForTag(tagId: String) =
        assets { Backend.videosByTag(tagId) }

    override suspend fun fetchDownloadedAssets(userId: String, searchQuery2: String, searchQuery3: String) =
        assets { Backend.userList(userId, "downloads").mapNotNull { Backend.video(it) } }

    /**
     * limit and offset arrive as strings. A non-number makes toInt throw inside the request, which
     * becomes a failed Result. With offset 10 and limit 5, list entries 10 to 14 are kept, and ids
     * that name no video are dropped.
     */
    override suspend fun fetchRecentAssets(userId: String, limit: String, offset: String) =
        assets { Backend.userList(userId, "watched").drop(offset.toInt()).take(limit.toInt()).mapNotNull { Backend.video(it) } }

    /**
     * One id gives at most one asset. The mapped list is empty if the id is unknown or the mapper
     * dropped the asset, and that case becomes a NoSuchElementException.
     */
    override suspend fun fetchAssetDetails(id: String): Result<Asset> =
        assets { listOfNotNull(Backend.video(id)) }.mapCatching { it.firstOrNull() ?: throw NoSuchElementException("No asset $id") }

    /** Runs the request off the caller's thread; any exception becomes a failed Result. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun assets(request: () -> List<Video>): Result<List<Asset>> = withContext(ioDispatcher) {
        runCatching { videoMapper.mapAndFilterFamilySafe(ArrayList(request())) as List<Asset> }
    }
}
