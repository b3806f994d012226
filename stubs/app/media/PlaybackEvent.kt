/*
 * Stand-in for the Bitmovin player SDK's playback event (a named change of the player's state).
 */
package app.media

data class PlaybackEvent(val name: String)
