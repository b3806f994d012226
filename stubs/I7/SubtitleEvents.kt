/*
 * Stand-in for the Bitmovin player SDK's subtitle events, under the shrunk names the app uses: A_2
 * and B_2 are the source's subtitle-added and subtitle-removed events (BitmovinViewModel subscribes
 * to them by class).
 */
package I7

import com.bitmovin.player.api.event.PlayerEvent

class A_2 : PlayerEvent()

class B_2 : PlayerEvent()
