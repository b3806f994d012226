package app.event

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The selected item's load (app/event/EventForwardingLambda.java): its details, as a movie, go to
 * the view model's movie collector (StateFlowCollector's movie kind), which plays a live one.
 */
class SelectItemLambda(
    private val viewModel: AppViewModel,
    private val itemId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.assetRepository.getAssetDetails(itemId).mapCatching { it as app1001.common.domain.model.Movie }
        PlaybackController(viewModel, 2).emit(me.n_2(result.fold({ it }, { me.n_2.Failure(it) })))
    }
}
