package app.subscription.ui

import androidx.compose.runtime.Composable
import app1001.common.domain.model.subscription.Subscription
import subscription.SubscriptionBody

/** The subscription's plan, end date and ISP (SubscriptionContent kind 1). */
@Composable
fun SubscriptionDetails(subscription: Subscription?) {
    subscription?.let { SubscriptionBody(it) }
}
