// Stand-in for a shrunk helper of the Bitmovin analytics SDK (not Room): an error event as the error report the adapter sends;
// built with a kind, the player SDK's surface state (merged by kind) that its player view hands the video view.
package androidx.room

object z_2 {
    class ErrorReport(val event: Any)

    fun l(event: Any): ErrorReport = ErrorReport(event)

    class SurfaceState(val kind: Int)

    operator fun invoke(kind: Int) = SurfaceState(kind)
}
