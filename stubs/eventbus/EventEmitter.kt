// Stand-in for the Bitmovin player SDK's per-source event emitter: the player's event bus.
package eventbus

typealias EventEmitter = event.EventEmitter
