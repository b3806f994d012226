package app.ui

/** The space that the main screen keeps clear around its content. */
typealias ContentInset = androidx.compose.foundation.layout.PaddingValues
