// Stand-in for the Bitmovin player SDK's media helpers: a resolution, the distance of two, and time conversions.
package media

import kotlin.math.abs

data class Resolution(val width: Int, val height: Int)

fun resolutionDistance(a: Resolution, b: Resolution): Int = abs(a.width - b.width) + abs(a.height - b.height)

fun secondsToMicros(seconds: Double): Long = (seconds * 1_000_000).toLong()

fun secondsToMillis(seconds: Double): Long = (seconds * 1000).toLong()

class MediaComponent
