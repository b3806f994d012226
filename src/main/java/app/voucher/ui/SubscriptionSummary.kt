package app.voucher.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app1001.common.domain.model.subscription.Subscription

/** The subscription in one line: its plan (SubscriptionContent kind 0). */
@Composable
fun SubscriptionSummary(subscription: Subscription?) {
    subscription?.type?.let { Text(it.name) }
}
