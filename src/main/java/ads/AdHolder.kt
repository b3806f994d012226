package ads

/** What the player screen's share button holds: the screen's event dispatcher (app/mapping/SwitchLambda.kt kind 12). */
class AdHolder(val dispatcher: Any?)
