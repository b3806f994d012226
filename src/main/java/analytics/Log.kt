package analytics

/** A logged problem: tagged parameters and the throwable (app/settings/DeleteAccountAction.kt). */
class LogEntry {
    var params: Map<String, String> = emptyMap()
    var throwable: Throwable? = null
}

/** Sends the entry as a "log" event carrying its parameters and throwable. */
fun AnalyticsTracker.log(entry: LogEntry.() -> Unit) {
    val filled = LogEntry().apply(entry)
    send {
        name = "log"
        throwable = filled.throwable
        properties().putAll(filled.params)
    }
}
