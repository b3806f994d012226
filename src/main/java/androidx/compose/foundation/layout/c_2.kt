package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The size modifiers under their shrunk name: c is fillMaxWidth, e height, l size, p width, s wrapContentWidth. */
object c_2 {
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun l(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun p(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** wrapContentWidth; a bit set in the mask leaves alignment and unbounded at their defaults. */
    @JvmStatic
    fun s(modifier: Modifier, @Suppress("UNUSED_PARAMETER") align: Any?, @Suppress("UNUSED_PARAMETER") mask: Int): Modifier =
        modifier.wrapContentWidth()

    /** size, where the compiled call passes the size as an Int. */
    @JvmStatic
    fun l(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)

    /** Modifier.fillMaxWidth() (PagerItemContent's channel page). */
    @JvmField
    val c: Modifier = Modifier.fillMaxWidth()
}
