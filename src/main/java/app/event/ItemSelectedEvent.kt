package app.event

/** A selected item, by id (app/event/EventForwardingLambda.java). */
data class ItemSelectedEvent(@JvmField val itemId: String) : UiEvent
