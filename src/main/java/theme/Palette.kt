package theme

import androidx.compose.ui.graphics.Color

/** Fixed colours of the app's fields. */
object Palette {
    val fieldBackground = Color(0xFF2A2A33)
}
