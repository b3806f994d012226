/*
 * Events the cast receiver sends to the player only: its playback state (current time, seconds).
 */
package castevent

sealed class PrivateCastEvent {
    class ReceiverState(val currentTime: Double)

    class PlayerState(val playerState: ReceiverState) : PrivateCastEvent()
}
