/*
 * The player's state store under the name the subtitle classes use.
 */
package app.playback

typealias PlaybackContext = playback.store.PlaybackContext
