// Stand-in for the Bitmovin player SDK's time conversion: seconds to the player's position (ms), as its seek commands
// take it.
package timeconv

object TimeConversions {
    fun toMicros(seconds: Double): Long = (seconds * 1000).toLong()
}
