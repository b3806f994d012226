package app.ui.icon

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's icon sizes. */
enum class IconSize(val size: Dp) {
    Default(24.dp),
}
