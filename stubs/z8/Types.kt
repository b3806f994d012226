/* Stand-in for a player SDK type under its shrunk name (z8), as its single-dependency factory hands it on. */
package z8

class e_2

/** Duration helpers under their shrunk name: k a duration in whole milliseconds. */
object k_2 {
    @JvmStatic
    fun k(duration: kotlin.time.Duration): Long = duration.inWholeMilliseconds
}
