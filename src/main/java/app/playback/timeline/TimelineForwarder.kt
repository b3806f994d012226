/*
 * Relays a timeline callback according to kind: 0 passes payload, source and timeline to the
 * target's z, while any other value transforms the timeline, swaps it into the holder's state and
 * reports it to the listener held in payload.
 */
package app.playback.timeline

import P2.H_2
import P2.I_2
import P2.m
import n2.M_2

class TimelineForwarder(
    val target: I_2,
    val payload: Any?,
    val kind: Int,
) : H_2 {

    override fun a(source: I_2, timeline: M_2) {
        when (kind) {
            0 -> {
                val composite = target as m
                composite.z(payload, source, timeline)
            }
            else -> {
                val holder = target as TimelineHolder
                val listener = payload as H_2

                // Transform the wrapped timeline and keep it as the current one
                val result = holder.transform.invoke(timeline) as M_2
                val ref = holder.state
                val previous = ref.value as M_2?
                ref.value = result

                if (previous == null || previous.h() == 0) {
                    synchronized(ref) { }
                }

                // The listener is given the holder, not the original source.
                listener.a(holder, result)
            }
        }
    }
}
