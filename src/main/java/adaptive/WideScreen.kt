package adaptive

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The large-screen inset (LargeScreen.kt) under the names that compiled code calls, with the
 * composer passed in (app/ui/contentdetails/ContentTabPagerPage.kt).
 */
object WideScreen {
    @JvmStatic
    fun constrainWidth(modifier: Modifier, inset: Dp): Modifier = modifier.largeScreenPadding(inset)

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun maxWidth(composer: Composer): Dp = largeScreenInset()
}
