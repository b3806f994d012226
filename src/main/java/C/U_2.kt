/*
 * Turns window insets, which are measured in pixels, into padding in dp. Each side is converted
 * through the density every time it is asked for, so the padding follows the insets as they
 * change.
 */
package C

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** foundation-layout's InsetsPaddingValues under its shrunk name: padding as wide as the insets. */
class U_2(private val insets: WindowInsets, private val density: Density) : PaddingValues {
    /**
     * Left and right take the layout direction because insets can differ by side in right-to-left
     * layouts.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp =
        with(density) { insets.getLeft(this, layoutDirection).toDp() }

    override fun calculateTopPadding(): Dp = with(density) { insets.getTop(this).toDp() }

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp =
        with(density) { insets.getRight(this, layoutDirection).toDp() }

    override fun calculateBottomPadding(): Dp = with(density) { insets.getBottom(this).toDp() }
}
