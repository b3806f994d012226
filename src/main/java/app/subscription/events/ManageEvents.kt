package app.subscription.events

import app.managesubscription.TrackEventLambda

/** The manage-subscription screen's analytics events under the names ActionLambda uses (TrackEventLambda's). */
object ManageEvents {
    val redeem = TrackEventLambda.redeemVoucherEvent
    val manageClicked = TrackEventLambda.manageClickedEvent
    val restore = TrackEventLambda.restoreEvent
}
