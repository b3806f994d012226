/*
 * Exposes Compose's RectangleShape as a static field under a shrunk name.
 */
package p0

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** RectangleShape. */
object S_2 {
    @JvmField
    val a_4: Shape = RectangleShape
}
