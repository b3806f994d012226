/*
 * Keeps currentAd in step with the player's ad events: init subscribes three handlers through
 * player.I, and dispose removes them through player.m. Each handler is a reference bound to this
 * listener that carries the handler's name and signature.
 */
package app.ads

import app.events.PlayerEventDispatcher

class AdEventListener(val player: y7.b_2) : f8.a_2 {
    /**
     * Set to the event's ad by AdEventDispatcher case 0 and reset to null by cases 1 and 2, so it
     * is null until an ad starts.
     */
    var currentAd: z7.a_2? = null

    init {
        player.I(
            I7.p_2::class,
            PlayerEventDispatcher(1, this, AdEventListener::class.java, "onAdStarted", "onAdStarted(Lcom/bitmovin/player/api/event/PlayerEvent\$AdStarted;)V", 0, 27)
        )
        player.I(
            I7.h_2::class,
            PlayerEventDispatcher(1, this, AdEventListener::class.java, "onAdError", "onAdError(Lcom/bitmovin/player/api/event/PlayerEvent\$AdError;)V", 0, 28)
        )
        player.I(
            I7.i_2::class,
            PlayerEventDispatcher(1, this, AdEventListener::class.java, "onAdFinished", "onAdFinished(Lcom/bitmovin/player/api/event/PlayerEvent\$AdFinished;)V", 0, 29)
        )
    }

    /**
     * Removal builds AdEventDispatcher references with cases 0 to 2, using the same receiver, name
     * and signature as the references registered in init.
     */
    override fun dispose() {
        player.m(
            AdEventDispatcher(1, this, AdEventListener::class.java, "onAdStarted", "onAdStarted(Lcom/bitmovin/player/api/event/PlayerEvent\$AdStarted;)V", 0, 0)
        )
        player.m(
            AdEventDispatcher(1, this, AdEventListener::class.java, "onAdError", "onAdError(Lcom/bitmovin/player/api/event/PlayerEvent\$AdError;)V", 0, 1)
        )
        player.m(
            AdEventDispatcher(1, this, AdEventListener::class.java, "onAdFinished", "onAdFinished(Lcom/bitmovin/player/api/event/PlayerEvent\$AdFinished;)V", 0, 2)
        )
    }
}
