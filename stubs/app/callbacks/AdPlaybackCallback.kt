// Stand-in for the Bitmovin player SDK's merged ad playback callback (receiver and kind), run once a seek has completed.
package app.callbacks

class AdPlaybackCallback(val receiver: Any, val kind: Int) : () -> Unit {
    override fun invoke() {}
}
