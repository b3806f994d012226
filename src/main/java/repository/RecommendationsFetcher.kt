/*
 * Builds the list in steps. It loads the source asset, gathers the category assets for each of its
 * genres in genre order, drops the source, keeps the first entry for each id, then cuts the list
 * to the page size. The single emitted Result holds any failure rather than throwing it.
 */
package repository

import app.carousel.CarouselResult
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.cms.Container
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads a recommendations container: the assets that share a genre with the asset named by the
 * container's recommendationId, that asset left out, emitted as a Result.
 */
class RecommendationsFetcher(
    private val repository: ContainerRepository,
    private val container: Container,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Result<CarouselResult>>) -> Unit {
    /**
     * Each collection emits exactly one Result.
     */
    override suspend fun invoke(collector: FlowCollector<Result<CarouselResult>>) {
        collector.emit(fetch())
    }

    private suspend fun fetch(): Result<CarouselResult> = try {
        val assets = repository.assetRepository
        val id = container.recommendationId
        // mapCatching turns a getOrThrow failure inside the block into a failed Result, so a
        // failure for any one genre fails the whole load.
        assets.getAssetDetails(id).mapCatching { asset ->
            val genres = (asset as? MediaAsset)?.genres.orEmpty().map { it.name }
            val related = genres.flatMap { assets.getAssetsByCategory(it).getOrThrow() }
                .filter { it.id != id }
                .distinctBy { it.id }
            val pageSize = repository.pageSize()
            // hasMore is measured on the full list: 25 related assets with a page size of 20 give
            // 20 items and hasMore true.
            CarouselResult(related.take(pageSize), hasMore = related.size > pageSize)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that the collecting coroutine stops.
        throw e
    } catch (e: Exception) {
        // Any other exception becomes a failed Result.
        Result.failure(e)
    }
}
