package app.analytics

import app.watch.StartWatchDetails
import app1001.common.domain.model.subscription.PremiumContentType
import app1001.common.domain.model.subscription.packageName

/** Logs the watch events that the detail screens report (SubscriptionViewModel.trackContentAccess). */
class LocalAnalyticsDataSourceHelper {
    /** The first start of watching by a subscriber: the content's details, its package and the user's tier. */
    suspend fun logFirstStartWatchEvent(subscriptionType: Int, contentType: PremiumContentType, details: StartWatchDetails) {
        AnalyticsHub.tracker.send {
            name = "first_start_watch"
            details(this)
            put("package_type", packageName(contentType.packageId))
            put("subscription_type", packageName(subscriptionType))
        }
    }
}
