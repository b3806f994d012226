/* Stand-in for the player SDK's ad player handler: the emitter it reports through. */
package ads.player

class AdPlayerHandler(val eventEmitter: event.EventEmitter)
