package repository

import app.assets.repository.AssetRepository
import progress.ContinueWatching

/**
 * Where containers' items come from (module/FetchContainerCoroutine.kt): the content server's
 * queries through [assetRepository], and the continue-watching rail from the local progress store.
 */
class ContainerRepository(
    val assetRepository: AssetRepository,
    val continueWatching: ContinueWatching,
) {
    /** Items a container loads at a time: the configured carousel limit, or all of them without one. */
    fun pageSize(): Int =
        assetRepository.appConfig.getConfig().video.carouselDisplayLimit.takeIf { it > 0 } ?: Int.MAX_VALUE
}
