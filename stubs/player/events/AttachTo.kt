// Stand-in for the Bitmovin player SDK's attaching of an event listener to a player's emitter (nothing in the app attaches one).
package player.events

import api.InternalPlayer
import com.bitmovin.player.api.event.EventListener

fun InternalPlayer.attachTo(eventListener: EventListener<*>) {}
