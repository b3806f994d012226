package adaptive

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The side inset of content on a large screen. */
fun largeScreenInset(): Dp = 48.dp

/** Insets the content at both sides by [inset]. */
fun Modifier.largeScreenPadding(inset: Dp): Modifier = padding(horizontal = inset)
