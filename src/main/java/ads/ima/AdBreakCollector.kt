/*
 * Forwards each ad state from the player store to the controller's onAdStateChanged.
 */
package ads.ima

class AdBreakCollector(
    private val controller: AdPlaybackController,
) {
    suspend fun collect() {
        controller.playerStore.getState().playback.adState
            .collect { controller.onAdStateChanged(it) }
    }
}
