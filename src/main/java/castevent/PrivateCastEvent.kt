/*
 * Events the cast receiver sends to the player only: its playback state (current time, window start,
 * duration, time shift and the largest time shift, in seconds; unknown ones null).
 */
package castevent

sealed class PrivateCastEvent {
    class ReceiverState(
        val currentTime: Double,
        val windowStart: Double? = null,
        val duration: Double? = null,
        val timeShift: Double? = null,
        val maxTimeShift: Double? = null,
    )

    class PlayerState(val playerState: ReceiverState) : PrivateCastEvent()
}
