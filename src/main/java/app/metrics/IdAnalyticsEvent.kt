package app.metrics

import app.analytics.AnalyticsEvent
import app1001.common.domain.model.subscription.packageName

/** The user's subscription tier at play time (kind 4). */
class IdAnalyticsEvent(val subscriptionType: Int, val kind: Int) : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        event.name = "subscription_type"
        event.put("subscription_type", packageName(subscriptionType))
    }
}
