/*
 * Waits delaySeconds, then, only if auto-play-next is on, moves the media to its next item and
 * loads it.
 */
package app.player3

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class MediaAdvanceDelay(
    private val delaySeconds: Int,
    private val stateHolder: PlayerViewModel
) {
    suspend operator fun invoke() {
        // Seconds become Long milliseconds, so 5 gives 5000L.
        delay(delaySeconds * 1000L)
        if (stateHolder.uiState.value.isAutoPlayNext) {
            stateHolder._uiState.update { current ->
                current.copy(media = current.media?.next())
            }
            stateHolder.loadMediaAsset()
        }
    }
}
