/* Stand-in for the player SDK's client-side ad handler: the emitter it reports through. */
package ads.client

class ClientAdHandler(val eventEmitter: event.EventEmitter)
