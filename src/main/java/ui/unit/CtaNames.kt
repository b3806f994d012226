package ui.unit

/** LayoutDirection under its shrunk name. */
typealias k_2 = androidx.compose.ui.unit.LayoutDirection
