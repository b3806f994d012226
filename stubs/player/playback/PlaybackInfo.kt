// Stand-in for the Bitmovin player SDK's playback info (the playing quality).
package player.playback

class PlaybackInfo(val quality: Any? = null)
