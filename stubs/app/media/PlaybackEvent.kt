/*
 * Stand-in for the Bitmovin player SDK's playback event (a named change of the player's state), and
 * a media variant (a video quality), as SubtitleSelector.selectByVideo names it.
 */
package app.media

data class PlaybackEvent(val name: String)

class MediaVariant(val id: String)
