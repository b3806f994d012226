package app.watch

import app.analytics.AnalyticsEvent
import app1001.common.domain.model.MediaAsset

/**
 * Fills the first-start-watch event for a content (SubscriptionViewModel.trackContentAccess, kind 21):
 * its name, the content's title, id and content type.
 */
class StartWatchDetails(val content: MediaAsset, val kind: Int) : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        event.name = "first_start_watch"
        event.put("content_title", content.title)
        event.put("content_id", content.id)
        event.put("content_type", content::class.simpleName)
    }
}
