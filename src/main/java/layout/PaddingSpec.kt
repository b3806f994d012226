package layout

/** Padding values under the name PagerItemContent's program row passes them by. */
typealias PaddingSpec = androidx.compose.foundation.layout.PaddingValues
