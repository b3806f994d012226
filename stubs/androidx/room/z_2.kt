// Stand-in for shrunk helpers of the Bitmovin analytics SDK (not Room): an error event as the error report the adapter sends, and an ad's info filled from the player's ad;
// built with a kind, the player SDK's surface state (merged by kind) that its player view hands the video view.
package androidx.room

object z_2 {
    class ErrorReport(val event: Any)

    fun l(event: Any): ErrorReport = ErrorReport(event)

    class SurfaceState(val kind: Int)

    operator fun invoke(kind: Int) = SurfaceState(kind)

    /** Fills an ad's analytics info from the player's ad: an ad it is given is trackable. */
    fun k(adInfo: app.adinfo.AdInfo, @Suppress("UNUSED_PARAMETER") playerAd: app.playerad.PlayerAd) {
        adInfo.isTrackable = true
    }
}
