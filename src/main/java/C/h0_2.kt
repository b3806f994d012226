package C

/** foundation-layout's PaddingValues under its shrunk name. */
typealias h0_2 = androidx.compose.foundation.layout.PaddingValues
