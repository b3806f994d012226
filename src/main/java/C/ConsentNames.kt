package C

/** RowScope under its shrunk name: the scope of a button's content. */
typealias p0_2 = androidx.compose.foundation.layout.RowScope
