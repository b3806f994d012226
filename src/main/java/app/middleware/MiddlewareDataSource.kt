package app.middleware

import app.account.CredentialsStore
import app.catalog.VideoMapper
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Movie
import app1001.common.domain.model.Show
import app1001.common.domain.model.Trailer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The middleware's asset lookups and the signed-in user's lists, through the Accedo One client.
 * Assets are mapped by the VideoMapper, which drops what family-safe mode hides; a failed
 * request is a failed Result.
 */
class MiddlewareDataSource(
    private val ioDispatcher: CoroutineDispatcher,
    private val client: fi.c_2,
    private val videoMapper: VideoMapper,
    val credentialsStore: CredentialsStore,
) {
    suspend fun fetchAssetById(id: String): Result<Asset> = asset(id)

    suspend fun fetchMiddlewareAsset(id: String): Result<Asset> = asset(id)

    /** The user's favourites, each marked favourite; signed out, none. */
    suspend fun fetchFirst(): Result<List<Asset>> = userAssets("favourites").map { assets ->
        assets.map {
            when (it) {
                is Movie -> it.copy(isFavorite = true)
                is Show -> it.copy(isFavorite = true)
                is Episode -> it.copy(isFavorite = true)
                is Trailer -> it.copy(isFavorite = true)
                else -> it
            }
        }
    }

    /** The ids in the user's favourites, whatever they name (programs too). */
    suspend fun favoriteIds(): Result<List<String>> = withContext(ioDispatcher) {
        runCatching { client.getUserList(credentialsStore.getUserCredentials().userId, "favourites") }
    }

    /** Adds the asset to the user's favourites or removes it. */
    suspend fun setFavorite(id: String, favorite: Boolean): Result<Unit> = withContext(ioDispatcher) {
        runCatching {
            val userId = credentialsStore.getUserCredentials().userId
            if (favorite) client.addToUserList(userId, "favourites", id) else client.removeFromUserList(userId, "favourites", id)
        }
    }

    /** The user's watched assets, newest first; signed out, none. */
    suspend fun fetchSecond(): Result<List<Asset>> = userAssets("watched")

    private suspend fun asset(id: String): Result<Asset> =
        assets { listOfNotNull(client.getVideo(id)) }.mapCatching { it.firstOrNull() ?: throw NoSuchElementException("No asset $id") }

    /** Ids that name no asset any more are left out. */
    private suspend fun userAssets(name: String): Result<List<Asset>> = assets {
        client.getUserList(credentialsStore.getUserCredentials().userId, name).mapNotNull { client.getVideo(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun assets(request: () -> List<media.Video>): Result<List<Asset>> = withContext(ioDispatcher) {
        runCatching { videoMapper.mapAndFilterFamilySafe(ArrayList(request())) as List<Asset> }
    }
}
