/* Stand-in for the player SDK's timeline tracker: the current timeline, none until one is given. */
package timeline

class TimelineTracker(var timeline: Any? = null) {
    fun current(): Any? = timeline
}
