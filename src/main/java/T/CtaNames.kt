package T

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Material3's CircularProgressIndicator under its shrunk name, for compiled code that passes the composer itself. */
object i0_2 {
    /** The stroke width, flags and track colour are left at their defaults. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(strokeWidth: Float, changed: Int, default: Int, color: Color, trackColor: Long, composer: Composer, modifier: Modifier) {
        val content: @Composable () -> Unit = { CircularProgressIndicator(modifier = modifier, color = color) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
