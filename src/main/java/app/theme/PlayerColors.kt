package app.theme

import android.graphics.Color

/**
 * The player's colours from the theme arguments ("accent" and "track", as colour strings); the
 * player's own where the arguments give none.
 */
fun toPlayerColors(theme: Map<String, Any>): PlayerTheme {
    val accent = (theme["accent"] as? String)?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.RED
    val track = (theme["track"] as? String)?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.GRAY
    return PlayerTheme(17, b = Color.valueOf(track), c = Color.valueOf(accent))
}
