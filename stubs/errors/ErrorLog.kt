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

    /** The clock the guide's current program is picked by (app/mapping/SwitchLambda.kt kind 26). */
    fun now(): Long = System.currentTimeMillis()
}

/** The Amplitude session replay SDK's failed-snapshot error. */
class SnapshotException(message: String) : Exception(message)

/** The Bitmovin player SDK's player and source error codes that DefaultPlayer reports. */
enum class PlayerFailureCode { General }

enum class SourceFailureCode { General, DrmUnsupported, UnsupportedStreamType }
