package app.event

/**
 * An event that the main screens send to AppViewModel.
 */
interface UiEvent

sealed interface EventAction : UiEvent {
    /** Sent once when the main activity is created. */
    data object Init : EventAction
}
