// Stand-in for a shrunk helper of the Bitmovin analytics SDK (not Room): an error event as the error report the adapter sends.
package androidx.room

object z_2 {
    class ErrorReport(val event: Any)

    fun l(event: Any): ErrorReport = ErrorReport(event)
}
