package app.tracking.events

import app.analytics.AnalyticsEvent

/** The viewer picked a subtitle language ("N/A" for none). */
class SubtitleChangedEvent(val language: String, val kind: Int) : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        event.name = "subtitle_changed"
        event.putProperty("subtitle_language", language)
    }
}
