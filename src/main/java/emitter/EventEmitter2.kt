/*
 * The player's event bus under the name the playback services use.
 */
package emitter

typealias EventEmitter2 = event.EventEmitter
