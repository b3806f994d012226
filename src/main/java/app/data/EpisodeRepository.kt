package app.data

import app.assets.repository.AssetRepository
import app1001.common.domain.model.Asset
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Movie
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Movies by id from the content server, marked when in the user's favourites (MovieDetailViewModel). */
class EpisodeRepository(val assetRepository: AssetRepository) {
    fun getMovie(movieId: String): Flow<Result<Asset>> = flow {
        // A movie in the user's favourites (the middleware's list; a guest has none) is marked so.
        val favorites = assetRepository.middlewareDataSource.favoriteIds().getOrDefault(emptyList())
        emit(assetRepository.getAssetById(movieId).map { if (it is Movie && it.id in favorites) it.copy(isFavorite = true) else it })
    }

    /** A season's episodes: the assets tagged with the season, in reverse when the show says so. */
    fun getEpisodes(showId: String, seasonId: String, reverseOrder: Boolean): Flow<Result<List<Episode>>> = flow {
        emit(assetRepository.getAssetsForTag(seasonId).map { assets ->
            assets.filterIsInstance<Episode>().let { if (reverseOrder) it.reversed() else it }
        })
    }
}
