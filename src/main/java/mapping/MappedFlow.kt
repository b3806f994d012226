package mapping

import app.carousel.CarouselResult
import app1001.common.domain.model.Asset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.ContainerRepository

/**
 * A mapped flow (an R8 merge). Kind 1 (module/FetchContainerCoroutine.kt) turns each list of
 * continue-watching assets into a rail's result: the first page of them, and whether more remain.
 */
class MappedFlow(
    private val source: Flow<List<Asset>>,
    private val repository: ContainerRepository,
    private val kind: Int,
) : Flow<Result<CarouselResult>> {
    override suspend fun collect(collector: FlowCollector<Result<CarouselResult>>) {
        when (kind) {
            else -> source.collect { assets ->
                val pageSize = repository.pageSize()
                collector.emit(Result.success(CarouselResult(assets.take(pageSize), hasMore = assets.size > pageSize)))
            }
        }
    }
}
