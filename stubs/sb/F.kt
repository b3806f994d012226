/*
 * Stand-in for the Amplitude session replay SDK's shrunk event accessor (sb.F) that
 * app/ui/grid/CallbackDispatcher id 1 hands on: an event's payload, here the event itself.
 */
package sb

fun replay.RREvent.F(): Any? = this
