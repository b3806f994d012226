/*
 * Collects the view model's events through an EventCollector of kind 26 that wraps the visibility
 * callback.
 */
package app.managesubscription

import app.collect.EventCollector

internal suspend fun stateFlowCollectorCoroutine(
    flow: ManageSubscriptionViewModel,
    visibilityState: (Boolean) -> Unit,
) {
    flow.events.collect(
        collector = EventCollector(kind = 26, state = visibilityState)
    )
}
