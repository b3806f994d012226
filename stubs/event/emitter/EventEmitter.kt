/* The player SDK's event emitter under the package DefaultPlayer imports it from. */
package event.emitter

typealias EventEmitter = event.EventEmitter
