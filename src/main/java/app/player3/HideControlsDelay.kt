/*
 * Waits three seconds, then emits hideMediaControls on the controller's event emitter so the
 * controls hide.
 */
package app.player3

import kotlinx.coroutines.delay

class HideControlsDelay(val controller: ComposeMediaController) {
    public final suspend operator fun invoke() {
        delay(3000L)
        ComposeMediaController.getEventEmitter(this.controller).emit("hideMediaControls")
    }
}
