/* Stand-in for the player SDK's playback session interface: offset, duration, latency and time shift of the source played; and its wrapped ExoPlayer under the playback name (the shrunk y8.p_2). */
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

typealias WrappedExoPlayer = y8.p_2
