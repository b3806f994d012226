package app.theme

/** The player screen's look (PlayerViewState.theme), picked by a style number. */
data class PlayerTheme(
    val style: Int,
    /** The seek bar's track colour (an android.graphics.Color). */
    val b: Any = android.graphics.Color.valueOf(android.graphics.Color.GRAY),
    /** The accent: the seek bar's thumb and progress (an android.graphics.Color). */
    val c: Any = android.graphics.Color.valueOf(android.graphics.Color.RED),
)
