/*
 * Feeds a player's events into an AdEventListener. currentAd is set by an event carrying the ad
 * and cleared by either of two other events, and it stops changing after dispose.
 */
package app.ads

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AdEventListenerTest {
    @Test
    fun currentAdFollowsThePlayersAdEventsUntilDisposed() {
        val player = y7.b_2()
        val listener = AdEventListener(player)
        val ad = z7.a_2("ad-1")
        player.emit(I7.p_2(ad))
        assertEquals(ad, listener.currentAd)
        player.emit(I7.i_2())
        assertNull(listener.currentAd)
        player.emit(I7.p_2(ad))
        player.emit(I7.h_2())
        assertNull(listener.currentAd)
        // Once disposed, the player's ad events no longer reach it.
        listener.dispose()
        player.emit(I7.p_2(ad))
        assertNull(listener.currentAd)
    }
}
