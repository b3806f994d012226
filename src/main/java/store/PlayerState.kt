package store

/** The main screen's update prompt state: the store page to open (app/mapping/SwitchLambda.kt kind 24). */
data class PlayerState(val storeUrl: String = "")
