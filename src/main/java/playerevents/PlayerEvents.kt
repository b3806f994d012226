package playerevents

/** The player screen's back and ad-mute events (app/mapping/SwitchLambda.kt kinds 7-9). */
class BackPressed

data class ToggleMute(val mute: Boolean)
