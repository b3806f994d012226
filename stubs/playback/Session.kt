/* Stand-in for the player SDK's playback session interface: offset, duration, latency and time shift of the source played. */
package playback

import core.PlaybackController

interface Session {
    val playbackOffset: Double
    val duration: Double
    val latency: Double?
    val maxTimeShift: Double
    val timeShift: Double

    fun dispose()

    fun setPlaybackService(service: PlaybackController)
}
