package repository

import app.assets.repository.AssetRepository
import app.data.ConfigHolder
import app1001.common.domain.model.Episode
import app1001.common.domain.model.Season
import app1001.common.domain.model.Show
import app1001.common.domain.model.cms.Container
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import progress.WatchProgressStore
import recommendation.Recommendations

/** The watch history sits with the playback service's assets (SubscriptionViewModel's dataSource). */
typealias WatchHistoryRepository = app.data.PlaybackService

/** SubscriptionViewModel's streamUrlLoader, under ShowDetailViewModel's name. */
typealias FavoritesRepository = app.data.StreamUrlLoader

/** The user's subscription, under ShowDetailViewModel's name. */
typealias SubscriptionPlanRepository = app.data.SubscriptionRepository

/** The configuration source whose updates reload the show. */
typealias ShowFlowSource = ConfigHolder

/** A show with its seasons (the assets tagged with the show), marked when in the user's favourites. */
class ShowRepository(private val assetRepository: AssetRepository) {
    fun getShow(showId: String): Flow<Result<Show>> = flow {
        emit(assetRepository.getAssetDetails(showId).mapCatching { show ->
            val seasons = assetRepository.getAssetsForTag(showId).getOrThrow().filterIsInstance<Season>().sortedBy { it.title }
            // A show in the user's favourites (the middleware's list; a guest has none) is marked so.
            val favorite = show.id in assetRepository.middlewareDataSource.favoriteIds().getOrDefault(emptyList())
            (show as Show).copy(seasons = seasons, isFavorite = favorite)
        })
    }
}

/** An episode by id, and the recommendations for an asset. */
class CatalogRepository(private val containerRepository: ContainerRepository) {
    fun getEpisode(episodeId: String): Flow<Result<Episode>> = flow {
        emit(containerRepository.assetRepository.getAssetDetails(episodeId).mapCatching { it as Episode })
    }

    fun getRecommendations(assetId: String, language: String): Flow<Result<Recommendations>> = flow {
        RecommendationsFetcher(containerRepository, Container(recommendationId = assetId), null)
            .invoke { emit(it.map { result -> Recommendations(result.list) }) }
    }
}
