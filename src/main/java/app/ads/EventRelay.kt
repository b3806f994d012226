/*
 * Adapts an event according to kind and passes it to the bridge's sendEvent. Kinds 0 and 1 also
 * send a fresh SourceEvent afterwards, and kinds 0 and 2 fill in a missing device name.
 */
package app.ads

import events.Event
import events.LifecycleEvent
import events.PauseEvent
import events.SourceEvent
import functions.ActionFunction
import remote.DeviceInfo

/**
 * Forwards an event to the [bridge]; [kind] selects how the event is adapted before sending.
 */
class EventRelay(
    val bridge: WebPlayerBridge,
    val kind: Int,
) : ActionFunction {
    override fun invoke(input: Any?): Any {
        // The cast throws if input is not an Event, and each branch's second cast likewise
        // requires the matching subtype.
        val event = input as Event
        when (kind) {
            0 -> {
                var forwarded = event as LifecycleEvent
                // Events without a device name are reported as coming from a generic remote device
                if (forwarded.deviceName == null) {
                    forwarded = LifecycleEvent("remote device")
                    // The replacement takes the original's timestamp rather than its own.
                    forwarded.timestamp = event.timestamp
                }
                bridge.sendEvent(forwarded)
                bridge.sendEvent(SourceEvent())
            }
            1 -> {
                bridge.sendEvent(event)
                bridge.sendEvent(SourceEvent())
            }
            2 -> {
                var forwarded = event as PauseEvent
                val wrappedEvent = forwarded.device
                if (wrappedEvent.deviceName == null) {
                    // The device data is kept and only the missing name is supplied.
                    forwarded = PauseEvent(DeviceInfo(wrappedEvent.data, "remote device"))
                    forwarded.timestamp = event.timestamp
                }
                bridge.sendEvent(forwarded)
            }
            else -> bridge.sendEvent(event)
        }
        return Unit
    }
}
