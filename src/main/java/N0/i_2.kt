@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package N0

import androidx.compose.ui.text.android.TextLayout

/** A character edge's horizontal position in a text layout (the library's position cache is private to its file). */
internal class i_2(private val layout: TextLayout) {
    /** The primary or secondary horizontal position of [offset], upstream or not; [cache] only told the library to keep it. */
    @Suppress("UNUSED_PARAMETER")
    fun a(offset: Int, upstream: Boolean, cache: Boolean, primary: Boolean): Float =
        if (primary) layout.getPrimaryHorizontal(offset, upstream) else layout.getSecondaryHorizontal(offset, upstream)
}
