// Stand-in for the Bitmovin player SDK's playback state info (playing, paused, the time).
package player.state

class PlaybackStateInfo(val isPlaying: Boolean = false, val isPaused: Boolean = false, val currentTime: Double = 0.0, val quality: Any? = null)
