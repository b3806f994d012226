/*
 * Lambdas that name events: each instance sets the name of the AnalyticsEvent it receives
 * according to its kind. The companion keeps one shared instance per name, which callers hand to
 * tracker().track as the event.
 */
package app.managesubscription

import app.analytics.AnalyticsEvent

class TrackEventLambda(private val kind: Int) : (AnalyticsEvent) -> Unit {

    override fun invoke(event: AnalyticsEvent) {
        // Kind 4 and any unknown kind both fall to the network-failure name.
        when (kind) {
            0 -> event.name = "manage_sub_redeem_voucher"
            1 -> event.name = "manage_subscription_clicked"
            2 -> event.name = "manage_sub_restore_subscription"
            3 -> event.name = "manage_sub_restore_subscription_success"
            else -> event.name = "manage_sub_restore_subscription_network_failure" // 4
        }
    }

    companion object {
        val redeemVoucherEvent = TrackEventLambda(0)
        val manageClickedEvent = TrackEventLambda(1)
        val restoreEvent = TrackEventLambda(2)
        val restoreSuccessEvent = TrackEventLambda(3)
        val restoreNetworkFailureEvent = TrackEventLambda(4)
    }
}
