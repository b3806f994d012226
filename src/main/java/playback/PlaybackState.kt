/*
 * What the player plays: on demand or live. startTime is where the playable window starts and
 * originTime where the stream's time counts from (seconds).
 */
package playback

sealed class PlaybackState {
    abstract val startTime: Long
    abstract val originTime: Long

    data class Vod(override val startTime: Long = 0, override val originTime: Long = 0) : PlaybackState()

    data class Live(override val startTime: Long, override val originTime: Long) : PlaybackState()
}
