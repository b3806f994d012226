package flags

/** A flag set when a toggle waits to be applied (app/mapping/SwitchLambda.kt kind 11). */
class PendingFlag(var pending: Boolean = false)
