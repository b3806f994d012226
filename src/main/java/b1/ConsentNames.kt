package b1

import androidx.compose.ui.text.style.TextAlign

/** TextAlign's constructor under its shrunk name: 1 to 6 are Left, Right, Center, Justify, Start and End. */
fun i_2(value: Int): TextAlign = TextAlign.values().getOrElse(value - 1) { TextAlign.Unspecified }
