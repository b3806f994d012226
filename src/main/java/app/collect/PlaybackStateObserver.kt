/*
 * Hands the store's playback state, together with a SourceStateCollector for this controller, to
 * observe.
 */
package app.collect

import kotlinx.coroutines.CoroutineScope
import store.observe

internal class PlaybackStateObserver(
    private val controller: LiveStartOffsetController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val playbackState = controller.store.getPlaybackState()
        observe(playbackState, SourceStateCollector(controller))
    }
}
