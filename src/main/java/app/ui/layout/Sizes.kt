package app.ui.layout

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import app.ui.icon.IconSize

/** A modifier sized to an icon size. */
fun size(iconSize: IconSize): Modifier = Modifier.size(iconSize.size)
