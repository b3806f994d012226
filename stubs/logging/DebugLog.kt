/*
 * Stand-in for the NPAW (Youbora) analytics library's debug log (app/network2): writes each line
 * to Android's log under the tag "NPAW".
 */
package logging

import android.util.Log

object DebugLog {
    fun log(level: Int, message: String) {
        Log.println(level, "NPAW", message)
    }

    fun verbose(message: String) = log(Log.VERBOSE, message)
    fun debug(message: String) = log(Log.DEBUG, message)
    fun info(message: String) = log(Log.INFO, message)
}

/** The Bitmovin player SDK's log message, as its IMA module logs through the event emitter. */
class LogMessage(val message: String)

/** The Amplitude session replay SDK's log levels (its SnapshotStats logger checks DEBUG). */
enum class LogMode { DEBUG, INFO, WARN, ERROR }
