// Stand-in for the Bitmovin player SDK's time-unit converter: seconds to whole milliseconds.
package schedule

object TimeUnitConverter {
    fun secondsToMillis(seconds: Double): Long = timing.TimeUtils.toMillis(seconds)
}
