/*
 * Stand-in for the NPAW (Youbora) analytics library's error log, which the app's copy of its
 * FastData request (app/network2) reports to: it keeps every report in memory, in order.
 */
package errors

object ErrorLog {
    val reports = mutableListOf<String>()

    fun report(message: String) {
        synchronized(reports) { reports += message }
    }

    fun reportException(e: Exception) = report(e.toString())
}

/** The Amplitude session replay SDK's failed-snapshot error. */
class SnapshotException(message: String) : Exception(message)
