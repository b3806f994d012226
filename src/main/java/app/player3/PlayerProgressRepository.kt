package app.player3

import app.assets.repository.AssetRepository
import app1001.common.domain.model.Episode
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Movie

/**
 * The players' progress store (PlayerViewModel.saveProgress, MediaProgressUpdater): a movie's or
 * an episode's position goes into the device's progress rows, the signed-in viewer's while one is;
 * a movie saved at its full duration counts as watched. Other assets keep no progress.
 */
class PlayerProgressRepository(private val assets: AssetRepository, private val signedIn: () -> Boolean) {
    suspend fun saveProgress(asset: MediaAsset, progress: Long, duration: Long) {
        val saved = when (asset) {
            is Movie -> asset.copy(watchedPosition = progress, watchedProgress = progress.toFloat() / duration, watched = progress >= duration)
            is Episode -> asset.copy(watchedPosition = progress, watchedProgress = progress.toFloat() / duration, lastWatchedAt = System.currentTimeMillis())
            else -> return
        }
        assets.localDataSource.updateList(listOf(saved), signedIn())
    }
}
