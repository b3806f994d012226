/*
 * Renders a possibly null subscription with one of three composables chosen by kind: 0 gives the
 * summary, 1 the details, and any other value the player module's SubscriptionContent.
 */
package app.managesubscription

import androidx.compose.runtime.Composable
import app.player4.PlayerComposables
import app.subscription.ui.SubscriptionDetails
import app.voucher.ui.SubscriptionSummary
import app1001.common.domain.model.subscription.Subscription

class SubscriptionContent(private val kind: Int, private val subscription: Subscription?) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> SubscriptionSummary(subscription)
            1 -> SubscriptionDetails(subscription)
            else -> PlayerComposables.SubscriptionContent(subscription)
        }
    }
}
