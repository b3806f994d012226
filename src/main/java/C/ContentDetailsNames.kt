package C

/** BoxScope under its shrunk name. */
typealias z_2 = androidx.compose.foundation.layout.BoxScope
