/*
 * Checks that PlaybackTimeTracker turns playhead changes in the store into TimeChanged events on
 * the emitter. An event fires only once the playhead has moved at least the configured interval
 * from the last emitted time, in either direction, and dispose stops the events.
 */
package playback

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import events.TimeChanged
import event.EventEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import playback.store.PlaybackContext

class PlaybackTimeTrackerTest {
    @Test
    fun timeChangedFiresOnlyWhenThePlayheadMovesByTheIntervalEitherWay() {
        val store = PlaybackContext()
        val emitter = EventEmitter()
        val times = mutableListOf<Double>()
        emitter.on(TimeChanged::class) { times.add(it.time) }
        val tracker = PlaybackTimeTracker(CoroutineScope(Dispatchers.Unconfined), store,
            PlayerConfig(tweaksConfig = TweaksConfig(timeChangedInterval = 0.25)), emitter)
        // With a 0.25 s interval, 10.0 is emitted first. 10.2 is only 0.2 away and is dropped.
        // 10.3 is 0.3 from the last emitted 10.0, not from 10.2, so it fires. 9.0 is 1.3 back and
        // fires too.
        listOf(10.0, 10.2, 10.3, 9.0).forEach { store.playbackState.playhead.flow.value = it }
        assertEquals(listOf(10.0, 10.3, 9.0), times)
        // The interval is floored at 25 ms.
        assertEquals(0.025, PlaybackTimeTracker(CoroutineScope(Dispatchers.Unconfined), PlaybackContext(),
            PlayerConfig(tweaksConfig = TweaksConfig(timeChangedInterval = 0.01)), EventEmitter()).updateInterval, 0.0)
        tracker.dispose()
        // After dispose, even this jump far past the interval adds no event.
        store.playbackState.playhead.flow.value = 20.0
        assertEquals(3, times.size)
    }
}
