/*
 * Stand-ins for the Bitmovin player SDK's time ranges, time-changed reporter, cast playback sync
 * and ready notifier, as app/collect/EventCollector.kt uses them; they keep what they are given.
 */
package playback

import events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import playbackstate.PlayerStore

open class TimeRange(val startMs: Long, val endMs: Long)

class LiveTimeRange(startMs: Long, endMs: Long) : TimeRange(startMs, endMs)

class TimeChangedReporter(val player: PlayerStore, val eventBus: EventBus, val threshold: Double) {
    var lastTime = 0.0
}

class CastPlaybackSync(val scope: CoroutineScope) {
    var localJob: Job? = null
    var castJob: Job? = null

    suspend fun followCastPlayback() {}

    suspend fun followLocalPlayback() {}
}

class ReadyNotifier(val eventBus: EventBus) {
    private var ready = false

    fun update() {
        ready = true
    }

    fun shouldNotify(): Boolean = ready
}

