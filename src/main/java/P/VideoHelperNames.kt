@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package P

import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

/** Material's colours (app/player4/VideoPlayerHelper.kt's cast status icon). */
typealias X_2 = Colors

/** The surface colour. */
fun X_2.f(): Color = surface

/** The primary colour. */
fun X_2.d(): Color = primary

object Z_2 {
    /** Material's colours of the composition. */
    val a: ProvidableCompositionLocal<Colors> get() = LocalColors

    /** contentColorFor, for compiled code that passes the composer itself. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(backgroundColor: Color, composer: Composer): Color {
        val content: @Composable () -> Color = { contentColorFor(backgroundColor) }
        return (content as (Composer, Int) -> Color)(composer, 0)
    }
}
