/*
 * One analytics event as the app builds it: a tracker hands a new event to the caller's block,
 * which names it, puts its properties and, for an error, attaches the throwable.
 */
package app.analytics

class AnalyticsEvent {
    var name: String = ""
    var throwable: Throwable? = null
    private val values = LinkedHashMap<String, Any?>()

    /** The event's properties, in the order they were put; callers may add to them. */
    fun properties(): MutableMap<String, Any?> = values

    fun putProperty(key: String, value: Any?) {
        values[key] = value
    }

    fun put(key: String, value: Any?) = putProperty(key, value)
}
