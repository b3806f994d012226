/*
 * kotlin.math's rounding under its shrunk name.
 */
package mathutils

import kotlin.math.roundToInt

object MathHelpers {
    fun roundToInt(value: Double): Int = value.roundToInt()
}
