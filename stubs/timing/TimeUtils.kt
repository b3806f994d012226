// Stand-in for the Bitmovin player SDK's time helpers: seconds to whole milliseconds.
package timing

object TimeUtils {
    @JvmStatic
    fun toMillis(seconds: Double): Long = (seconds * 1000).toLong()
}
