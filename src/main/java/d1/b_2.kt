package d1

/** Compose's Density under its shrunk name. */
typealias b_2 = androidx.compose.ui.unit.Density
