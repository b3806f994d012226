package progress

import app1001.common.domain.model.Asset
import kotlin.coroutines.Continuation

/**
 * A suspend lambda over the progress store's entries (an R8 merge). Kind 1
 * (module/FetchContainerCoroutine.kt) keeps the entries that [continueWatching] shows.
 */
class ContinueWatchingLoader(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val continueWatching: ContinueWatching,
    private val kind: Int,
) : suspend (List<Asset>) -> List<Asset> {
    override suspend fun invoke(entries: List<Asset>): List<Asset> = when (kind) {
        else -> continueWatching.inProgress(entries)
    }
}
