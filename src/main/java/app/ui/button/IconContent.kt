package app.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/**
 * Button content showing the drawable [iconRes] at [size], tinted with [tint].
 */
fun iconContent(size: Dp, iconRes: Int, tint: Color): @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = "icon",
        modifier = Modifier.size(size),
        tint = tint
    )
}
