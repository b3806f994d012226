/*
 * Stand-in for the analytics service that the app's tracker sends its events to, which can't be
 * reached here: it records every event it is sent (name, properties and any throwable) in memory,
 * in order, and lets code read them back.
 */
package analytics.service

object AnalyticsService {
    data class Event(val name: String, val properties: Map<String, Any?>, val throwable: Throwable?)

    private val recorded = mutableListOf<Event>()

    /** Every event sent so far, oldest first. */
    val events: List<Event>
        get() = synchronized(recorded) { recorded.toList() }

    fun send(name: String, properties: Map<String, Any?>, throwable: Throwable? = null) {
        synchronized(recorded) { recorded += Event(name, properties.toMap(), throwable) }
    }
}
