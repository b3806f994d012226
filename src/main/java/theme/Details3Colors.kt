package theme

import androidx.compose.ui.graphics.Color

/** A field's colour while it has no focus (the focused colour is the caller's). */
val UnfocusedColor = Color.Gray
