/*
 * Sends a content's first start-watch event: the event goes to the analytics tracker only the first
 * time a content id is reported on this device.
 */
package app.analytics

import app1001.common.domain.model.subscription.PremiumContentType

interface LocalAnalyticsDataSourceHelper {
    suspend fun logFirstStartWatchEvent(contentId: Int, contentType: PremiumContentType, event: (AnalyticsEvent) -> Unit)
}
