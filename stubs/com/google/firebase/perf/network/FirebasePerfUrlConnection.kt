/*
 * Stand-in for Firebase Performance's URL connection instrumentation: the connection is used as it
 * is, with nothing measured.
 */
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}
