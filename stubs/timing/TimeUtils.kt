// Stand-in for the Bitmovin player SDK's time helpers: seconds to whole milliseconds.
package timing

object TimeUtils {
    @JvmStatic
    fun toMillis(seconds: Double): Long = (seconds * 1000).toLong()
}

/** A time range (whole seconds) and the flow that holds the current one, as app/collect/PlayerServiceProvider.java reads them. */
class TimeRange(@JvmField val start: Int, @JvmField val end: Int)

class TimeRangeSource(@JvmField val rangeFlow: kotlinx.coroutines.flow.StateFlow<TimeRange>)

class Timing
