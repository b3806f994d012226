package app.player3

/** The names of the player screen's analytics events. */
object PlayerAnalyticsEvents {
    const val SETTINGS = "player_settings"
    const val FORWARD = "player_forward"
    const val REWIND = "player_rewind"
}
