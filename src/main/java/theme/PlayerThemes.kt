package theme

import app.theme.PlayerTheme

/** The player's look from the theme map the launcher passes (KEY_ARG_THEME): its style number, 17 by default. */
fun toPlayerTheme(theme: Map<String, Any>): PlayerTheme = PlayerTheme((theme["style"] as? Number)?.toInt() ?: 17)
