/*
 * Two small composables for subscription details: the plan name in bold, and one label and value
 * laid out in a row.
 */
package subscriptionui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app1001.common.domain.model.subscription.Subscription

/** The subscription's plan (app/player3/SubscriptionGraceContent.kt). */
@Composable
fun SubscriptionSummary(subscription: Subscription?) {
    // A null subscription or type still draws an empty bold Text.
    Text(subscription?.type?.name.orEmpty(), fontWeight = FontWeight.Bold)
}

/** One label and value of the subscription's details. */
@Composable
fun SubscriptionDetailRow(label: String, value: String, highlighted: Boolean) {
    Row {
        Text(label)
        // A fixed 8 dp gap between label and value.
        Spacer(Modifier.width(8.dp))
        // Highlighting bolds only the value; the label always stays in the default weight.
        Text(value, fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal)
    }
}
