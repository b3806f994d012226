/*
 * Rounds every corner by one percentage; 50 gives pill ends.
 */
package J

import androidx.compose.foundation.shape.RoundedCornerShape

/** RoundedCornerShape(percent). */
object g_2 {
    @JvmStatic
    fun b(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
