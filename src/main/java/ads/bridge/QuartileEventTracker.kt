/*
 * Turns player time updates into ad progress and quartile notices: every TimeChanged event sends
 * the current time and duration to all registered callbacks, then fires each quartile once as
 * playback passes it.
 */
package ads.bridge

import ads.playback.VideoAdPlayerCallback
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import player.ads.Quartile

internal class QuartileEventTracker(
    private val videoAdPlayerCallbacks: () -> Set<VideoAdPlayerCallback>,
    private val currentTime: () -> Double,
    private val duration: () -> Double
) : EventListener<PlayerEvent.TimeChanged> {

    /**
     * Tracks whether each quartile has already fired, so a quartile fires only once per crossing.
     */
    private val quartileStates = mutableMapOf<Quartile, Boolean>(
        Quartile.FirstQuartile to false,
        Quartile.MidPoint to false,
        Quartile.ThirdQuartile to false,
    )

    @Synchronized
    override fun onEvent(event: PlayerEvent.TimeChanged) {
        videoAdPlayerCallbacks().forEach {
            it.onProgress(currentTime(), duration())
        }

        // A zero duration skips the quartile checks and so avoids dividing by zero; the progress
        // callbacks above still fire.
        val duration = duration().let { if (it == 0.0) null else it }
        duration?.let {
            val progress = event.time / duration
            quartileStates.keys.forEach { quartile ->
                if (progress < quartile.fraction) {
                    quartileStates[quartile] = false
                } else if (quartileStates[quartile] != true) {
                    quartileStates[quartile] = true
                    videoAdPlayerCallbacks().forEach {
                        it.onQuartile(quartile)
                    }
                }
            }
        }
    }
}
