package app.ui

/** The app's text styles under the name that the main graph imports. */
typealias AppTypography = theme.AppTypography
