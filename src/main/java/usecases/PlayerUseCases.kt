package usecases

import app1001.common.domain.model.Asset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow derived from another (kind 4: the values as they are). */
class DerivedFlow<T>(private val upstream: Flow<T>, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = upstream.collect(collector)
}

/** What the rating prompt knows of the viewer's ratings. */
class ContentRatingInfo(val promptThreshold: Float = 0.20f)

/**
 * The content-rating hook of the player's exit: it keeps the title left and how much of it was
 * watched, which the rating prompt asks about once that passes the prompt threshold.
 */
class ContentRatingController {
    var lastExit: Pair<String, Float>? = null
        private set

    fun onPlaybackExit(asset: Asset, completion: Float, info: ContentRatingInfo?) {
        lastExit = asset.id to completion
    }

    fun isPromptDue(info: ContentRatingInfo?): Boolean = (lastExit?.second ?: 0f) >= (info?.promptThreshold ?: 0.20f)
}

/** Syncs the device's bookmarks with the server (the player's exit). */
class SyncLocalBookmarksWithRemoteUseCase(val synchronizer: bookmarks.BookmarkSynchronizer)
