/*
 * The player's event bus under the name SubtitleCueSync uses.
 */
package app.emitter

typealias EventEmitter2 = event.EventEmitter
