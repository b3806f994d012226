/*
 * The player's state store under the name the playback services use.
 */
package playerstore

typealias PlaybackContext = playback.store.PlaybackContext
