/*
 * Adapts an untyped result to a Boolean callback. Kind 0 expects the result to already be a
 * Boolean and forwards it; any other kind expects an ActionResult instead.
 */
package app.managesubscription

import app.analytics.hub.AnalyticsHub

internal class ActionResultCallback(
    private val kind: Int,
    private val callback: (result: Boolean) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when(kind) {
            0 -> {
                callback(result as Boolean)
            }

            else -> {
                // Only Success maps to true. Success also tracks the redeem-voucher event and
                // Cancelled tracks the manage-clicked event, while Failure reports false without
                // tracking anything.
                when (result as ActionResult) {
                    is ActionResult.Failure -> {
                        callback(false)
                    }

                    ActionResult.Success -> {
                        AnalyticsHub.tracker().track(event = TrackEventLambda.redeemVoucherEvent)
                        callback(true)
                    }

                    ActionResult.Cancelled -> {
                        AnalyticsHub.tracker().track(event = TrackEventLambda.manageClickedEvent)
                        callback(false)
                    }
                }
            }
        }
    }
}
