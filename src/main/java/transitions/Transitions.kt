package transitions

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/**
 * Compose's enter and exit transitions under the names compiled code calls; the Int before an
 * argument list is the default mask (its arguments other than the offsets keep their defaults).
 */
object Transitions {
    @JvmStatic
    fun slideInVertically(@Suppress("UNUSED_PARAMETER") defaults: Int, initialOffsetY: (Int) -> Int): EnterTransition =
        androidx.compose.animation.slideInVertically(initialOffsetY = initialOffsetY)

    @JvmStatic
    fun slideOutVertically(@Suppress("UNUSED_PARAMETER") defaults: Int, targetOffsetY: (Int) -> Int): ExitTransition =
        androidx.compose.animation.slideOutVertically(targetOffsetY = targetOffsetY)

    /** Bit 2 of [defaults] leaves the start alpha at 0. */
    @JvmStatic
    fun fadeIn(initialAlpha: Float, defaults: Int): EnterTransition =
        if (defaults and 2 != 0) androidx.compose.animation.fadeIn() else androidx.compose.animation.fadeIn(initialAlpha = initialAlpha)

    @JvmStatic
    fun fadeOut(): ExitTransition = androidx.compose.animation.fadeOut()
}
