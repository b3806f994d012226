package events

import app.analytics.AnalyticsEvent

/** The analytics event of a subtitle chosen in the player: its language, or N/A for none. */
class SubtitleChangedEvent(private val label: String) : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        event.name = "subtitle_changed"
        event.properties()["subtitle"] = label
    }
}
