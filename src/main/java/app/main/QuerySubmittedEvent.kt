package app.main

import app.analytics.AnalyticsEvent

/** The analytics event of a search query handed to the main view model (app/ads/AdEventDispatcher.kt kind 21). */
object QuerySubmittedEvent : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        event.name = "query_submitted"
    }
}
