/*
 * Stand-in for the Amplitude session replay SDK's diagnostics: keeps the errors reported to it
 * and the last capture time.
 */
package com.amplitude.android.sessionreplay

object Diagnostics {
    val errors = mutableListOf<String>()
    var lastCaptureMs = 0L

    fun trackError(t: Throwable, where: String) {
        synchronized(errors) { errors += "$where: $t" }
    }

    fun trackCaptureMs(ms: Long) {
        lastCaptureMs = ms
    }
}
