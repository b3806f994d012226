package ui

import app.event.UiEvent

/**
 * A container list's loading summary (EventCollector kind 9): its kind, whether the hero's
 * placeholder shows, and whether every section is loading or every one is empty.
 */
data class LoadingState(
    val type: Int,
    val showHeroPlaceholder: Boolean,
    val isLoading: Boolean,
    val isEmpty: Boolean,
)

/** Asks the main screen for the subscription upsell (show true), as a title that the plan doesn't allow is refused. */
data class UpsellRequest(val show: Boolean) : UiEvent
