package bookmarks

import app.assets.repository.AssetRepository
import app.data.UserRepository
import app1001.common.domain.model.Episode
import app1001.common.domain.model.MediaAsset
import app.player3.PlayerViewModel
import app.playback.ads.AdTagCollector
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Whether a viewer is signed in: bookmarks are synced only for one. */
class BookmarkSession(private val userRepository: UserRepository) {
    fun isLoggedIn(): Boolean = userRepository.user.value != null
}

/** Runs the bookmark sync, one job at a time (the player's exit starts it). */
class BookmarkSynchronizer(
    val session: BookmarkSession,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
    val assetRepository: AssetRepository,
) {
    var syncJob: Job? = null
}

/**
 * Syncs the device's bookmarks with the server: the signed-in user's recently watched titles at
 * the middleware go into the device's progress store.
 */
class SyncBookmarksTask(private val synchronizer: BookmarkSynchronizer, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = synchronizer.assetRepository
        repository.getRecentAssets("20", "0").onSuccess { recent ->
            repository.localDataSource.updateList(recent.list.filterIsInstance<MediaAsset>(), true)
        }
    }
}

/**
 * The episode list of the playing episode's season (kind 6): the episode plays in that list, so
 * the next episode is the one after it (app/playback/ads/AdTagCollector.kt kind 14).
 */
class EpisodeBookmarkFlow(
    private val episodes: Flow<Result<List<Episode>>>,
    private val viewModel: PlayerViewModel,
    private val episode: Episode,
    private val kind: Int,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        episodes.collect(AdTagCollector(collector, 14, viewModel, episode))
    }
}
