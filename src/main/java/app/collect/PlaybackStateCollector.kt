/*
 * Collects the store's playback-status flow, feeding each value through a ForwardingCollector into
 * a PlaybackStatusHandler that calls back into the controller. The call suspends until that flow
 * completes or the coroutine is cancelled.
 */
package app.collect

import kotlinx.coroutines.CoroutineScope

internal class PlaybackStateCollector(
    private val controller: LiveStartOffsetController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val playbackStatus = controller.store.getPlaybackState().playbackStatus.state
        val callback = ControllerCallback(controller, 0)
        val handler = PlaybackStatusHandler(0, callback, controller)
        playbackStatus.collect(ForwardingCollector(handler, 0))
    }
}
