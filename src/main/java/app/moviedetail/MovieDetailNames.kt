package app.moviedetail

import app.content.ContainerContent
import app.data.ConfigHolder
import app.data.ContainerRepository
import app1001.common.domain.model.cms.Container
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.RecommendationsFetcher

/** The configuration source whose updates reload the movie (ConfigHolder's repository). */
internal val ConfigHolder.syncManager get() = repo.source

/** The movie's recommendations: the catalog's items related to containerId, under the given title. */
internal fun ContainerRepository.getRecommendations(containerId: String, shouldOverrideTitle: String): Flow<Result<ContainerContent>> =
    flow {
        RecommendationsFetcher(this@getRecommendations, Container(title = shouldOverrideTitle, recommendationId = containerId), null)
            .invoke { emit(it.map { result -> ContainerContent(result.list, result.hasMore) }) }
    }
