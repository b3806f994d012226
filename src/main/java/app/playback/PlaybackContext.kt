/*
 * The player's state store, and one source's state, under the names the subtitle classes use.
 */
package app.playback

typealias PlaybackContext = playback.store.PlaybackContext

typealias SourceState = playback.store.PlaybackContext.SourceState
