package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Shrunk name that the detail screens' top bar uses for Modifier.width (app/ui/button/DetailsButtons.kt). */
fun Modifier.p(width: Dp): Modifier = width(width)
