/*
 * The app's analytics tracker, which callers also name its sink and logger: each call builds one
 * AnalyticsEvent, lets the given block fill it and sends it to the analytics service.
 */
package app.analytics

import analytics.service.AnalyticsService

class AnalyticsTracker {
    fun send(event: AnalyticsEvent.() -> Unit) {
        val filled = AnalyticsEvent().apply(event)
        AnalyticsService.send(filled.name, filled.properties(), filled.throwable)
    }

    fun track(event: AnalyticsEvent.() -> Unit) = send(event)

    /** An event with this name only. */
    fun track(eventName: String) = logEvent(eventName)

    /** The same, as the player screen names it. */
    fun trackEvent(eventName: String) = logEvent(eventName)

    /** An event with this name and, if given, these properties. */
    fun logEvent(eventName: String, extra: Map<String, Any?>? = null) = send {
        name = eventName
        extra?.let { properties().putAll(it) }
    }
}

typealias AnalyticsSink = AnalyticsTracker
typealias AnalyticsLogger = AnalyticsTracker
typealias DefaultAnalyticsTracker = AnalyticsTracker
