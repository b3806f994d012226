package selection

/** A two-button selection's lock and the events its buttons send (app/replay/ActionInvoker.kt kinds 14-15). */
data class SelectionState(val isLocked: Boolean = false)

enum class SelectionEvent { PRIMARY, SECONDARY }
