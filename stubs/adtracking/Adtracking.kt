/* Stand-in for the Bitmovin player SDK's ad tracking parts (package adtracking), as the player graphs call it. */
package adtracking

class ManifestSource {
    fun publish(event: Any) {}
}
class AdTracker(val adPlayer: adplayer.VideoAdPlayer, val first: adviews.AdCallback, val second: adviews.AdCallback, val publish: (Any) -> Unit)
