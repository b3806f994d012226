/*
 * The player SDK's cast utilities: seconds to milliseconds; its class also anchors the class
 * loader that the SDK's parcelables read their fields with.
 */
package cast

import util.toMillis

object CastStateCollector {
    @JvmStatic
    fun toMillis(seconds: Double): Long = seconds.toMillis()
}
