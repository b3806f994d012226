package app.theme

/** The player screen's look (PlayerViewState.theme), picked by a style number. */
data class PlayerTheme(val style: Int)
