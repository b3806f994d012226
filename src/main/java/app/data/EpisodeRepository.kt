package app.data

import app.assets.repository.AssetRepository
import app1001.common.domain.model.Asset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Movies by id from the content server (MovieDetailViewModel). */
class EpisodeRepository(val assetRepository: AssetRepository) {
    fun getMovie(movieId: String): Flow<Result<Asset>> = flow { emit(assetRepository.getAssetById(movieId)) }
}
