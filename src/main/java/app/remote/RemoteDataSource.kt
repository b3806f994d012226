package app.remote

import app1001.common.domain.model.Asset

/**
 * The content server's queries that the asset repository makes. A failed request is a failed
 * Result; lists hold the assets left after family-safe filtering.
 */
interface RemoteDataSource {
    /** The tag's first assets, as many as the configuration's carouselDisplayLimit. */
    suspend fun fetchCarouselAssets(userId: String, tagId: String, q: String): Result<List<Asset>>

    /** Page `page` (from 0) of the tag's assets, pageSize to a page; past the end, empty. */
    suspend fun fetchAssetsPage(tagId: String, page: Int, pageSize: Int): Result<List<Asset>>

    suspend fun fetchAssetsByCategory(categoryName: String): Result<List<Asset>>

    /** The assets whose title or description contains searchQuery, in any letter case. */
    suspend fun fetchAssetsWithFlag(searchQuery: String, escapedQuery: String, categoryChanged: Boolean): Result<List<Asset>>

    /** All of the tag's assets. */
    suspend fun fetchAssetsForTag(tagId: String): Result<List<Asset>>

    suspend fun fetchDownloadedAssets(userId: String, searchQuery2: String, searchQuery3: String): Result<List<Asset>>

    /** The user's recently watched assets, newest first; limit and offset are decimal numbers. */
    suspend fun fetchRecentAssets(userId: String, limit: String, offset: String): Result<List<Asset>>

    /** One asset; fails when there is none by that id, or family-safe mode hides it. */
    suspend fun fetchAssetDetails(id: String): Result<Asset>
}
