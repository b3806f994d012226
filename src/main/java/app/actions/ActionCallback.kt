package app.actions

/** A callback that runs an action and hands back its result (app/player3/ActivityDelegate.kt). */
typealias ActionCallback = () -> Any
