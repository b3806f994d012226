package V0

import androidx.compose.ui.text.font.FontWeight

/** FontWeight under its shrunk name; `A_2.d` is the bold weight. */
typealias A_2 = FontWeight

val FontWeight.Companion.d: FontWeight get() = FontWeight.Bold
