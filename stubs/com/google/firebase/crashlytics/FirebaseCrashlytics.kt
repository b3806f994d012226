/*
 * Stand-in for Firebase Crashlytics (not served): it keeps the exceptions and log lines that the
 * app records, in memory, instead of sending them.
 */
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    val exceptions = mutableListOf<Throwable>()
    val logs = mutableListOf<String>()

    fun recordException(throwable: Throwable) {
        synchronized(this) { exceptions += throwable }
    }

    fun log(message: String) {
        synchronized(this) { logs += message }
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
