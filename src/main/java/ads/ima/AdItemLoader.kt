/*
 * Waits for a scheduled item to finish loading. On success it plays the item's ad break through
 * the controller. On failure it clears the loading item and current break, and resumes content
 * unless an ad is playing.
 */
package ads.ima

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import loading.isFailure
import scheduling.LoadingState
import scheduling.ScheduledAdItem

class AdItemLoader(
    private val adItem: ScheduledAdItem,
    private val controller: AdPlaybackController,
) {
    suspend fun load() {
        // waits until the item has either loaded or failed
        val asyncLoadAdResult = flow { emitAll(adItem.loadingStates) }
            .first { it == LoadingState.LOADED || it.isFailure() }

        when (asyncLoadAdResult) {
            LoadingState.LOADED -> {
                controller.onAdItemLoaded(adItem)
                controller.playAdBreak(adItem.adBreak, isLinearImaAd = false)
            }
            else -> {
                if (asyncLoadAdResult.isFailure()) {
                    controller.loadingAdItem = null
                    controller.clearCurrentAdBreak()

                    // Content is resumed only when no ad is playing, so a running ad is not
                    // interrupted.
                    if (!controller.isAdPlaying()) {
                        controller.resumeContent()
                    }
                }
            }
        }
    }
}
