package repository

import app.carousel.CarouselResult
import app1001.common.domain.model.cms.Container
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads one page of a container's items, starting at [offset], and emits it as a Result. A CMS
 * query "tag:NAME" asks the content server for the tagged assets: the carousel for the first page,
 * a page of [ContainerRepository.pageSize] after that. A container without a query holds its items
 * itself. Any other query, or a failed request, emits a failure.
 */
class ContainerItemsFetcher(
    private val repository: ContainerRepository,
    private val container: Container,
    private val offset: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Result<CarouselResult>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<CarouselResult>>) {
        collector.emit(fetch())
    }

    private suspend fun fetch(): Result<CarouselResult> = try {
        val query = container.query.trim()
        when {
            query.isEmpty() -> Result.success(CarouselResult(container.items))
            query.startsWith(TAG_PREFIX) && query.length > TAG_PREFIX.length -> {
                val tagId = query.removePrefix(TAG_PREFIX)
                val assets = repository.assetRepository
                if (offset == 0) {
                    assets.getCarouselAssets(tagId, query)
                } else {
                    val pageSize = repository.pageSize()
                    assets.getAssetsPage(tagId, offset / pageSize, pageSize)
                        .map { CarouselResult(it, hasMore = it.size >= pageSize) }
                }
            }
            else -> Result.failure(IllegalArgumentException("Unsupported container query \"$query\""))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    private companion object {
        const val TAG_PREFIX = "tag:"
    }
}
