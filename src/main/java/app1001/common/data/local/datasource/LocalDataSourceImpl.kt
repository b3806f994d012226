package app1001.common.data.local.datasource

import app1001.common.data.local.dao.LocalAssetDao
import app1001.common.data.local.mapper.LocalAssetMapper
import app1001.common.domain.model.Asset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The favourite and watched assets kept on the device. Rows written with signedIn = true belong to
 * the signed-in user (app/assets/repository/RefreshAssetsContinuation.kt writes the middleware's
 * merged list so); signedIn = false reads the signed-out user's rows.
 */
class LocalDataSourceImpl(
    private val dao: LocalAssetDao,
    private val mapper: LocalAssetMapper,
) {
    fun observeFavoriteAssets(signedIn: Boolean): Flow<List<Asset>> =
        dao.observeFavorites(signedIn).map(mapper::toAssets)

    fun observeWatchedAssets(signedIn: Boolean): Flow<List<Asset>> =
        dao.observeWatched(signedIn).map(mapper::toAssets)

    /** Removes the signed-in user's rows. */
    suspend fun deleteUserData() = withContext(Dispatchers.IO) { dao.deleteUserData() }

    /** Stores (or replaces, by id) each asset that the mapper keeps. */
    suspend fun updateList(assets: List<Asset>, signedIn: Boolean) = withContext(Dispatchers.IO) {
        dao.insertAll(assets.mapNotNull { mapper.toEntity(it, signedIn) })
    }
}
