/*
 * Turns playhead changes into TimeChanged events, throttled by the owner's update interval.
 * Collection never returns on its own.
 */
package playback

import events.TimeChanged
import kotlin.math.abs

class PlayheadCollector(
  private val owner: PlaybackTimeTracker
) {

  suspend fun collectState() {
    owner.store.playbackState.playhead.flow.collect { time ->
      with(owner) {
        // With an interval of 0.25 and a last value of 10.0, a time of 10.2 is skipped and 10.3 is
        // emitted; backward jumps count too, because the difference is absolute.
        if (abs(time - lastTime) >= updateInterval) {
          lastTime = time
          eventEmitter.emit(TimeChanged(time))
        }
      }
    }
  }

  suspend operator fun invoke() { collectState() }
}
