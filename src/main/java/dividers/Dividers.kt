package dividers

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.Dp

/** A horizontal divider for compiled code that passes the composer itself. */
object Dividers {
    /**
     * The arguments come in the order modifier, colour, thickness, start indent; a set bit in
     * [defaults] (1 modifier, 2 colour, 4 thickness, 8 indent) leaves that argument at its default.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun HorizontalDivider(
        modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, composer: Composer, changed: Int, defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            HorizontalDivider(
                (if (defaults and 1 == 0 && modifier != null) modifier else Modifier)
                    .padding(start = if (defaults and 8 == 0) Dp(startIndent) else Dp(0f)),
                thickness = if (defaults and 4 == 0) Dp(thickness) else DividerDefaults.Thickness,
                color = if (defaults and 2 == 0) Color(color.toULong()) else DividerDefaults.color,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
