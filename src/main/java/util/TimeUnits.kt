/*
 * Seconds to milliseconds, rounded to the nearest millisecond.
 */
package util

import kotlin.math.roundToLong

fun Double.toMillis(): Long = (this * 1000).roundToLong()
