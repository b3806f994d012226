/*
 * Stand-ins for the Bitmovin player SDK's internal event bus and the events that
 * app/collect/EventCollector.kt posts on it; the bus keeps what is posted, in order.
 */
package events

import period.PeriodId

class EventBus {
    val posted = mutableListOf<Any>()

    fun post(event: Any) {
        posted += event
    }

    fun dispatch(event: Any) = post(event)
}

class TimeChangedEvent(val time: Double)

class PeriodChangedEvent(val from: PeriodId?, val to: PeriodId)

/** The player events that its syncs emit (volume, playback, seeks), under the names they import. */
class MuteEvent

class UnmuteEvent

class PlayerEvent(val time: Double)

class BufferEvent

class BufferCompleteEvent

class CompletionEvent

class RemotePlaybackEvent

class RemotePauseEvent

class SeekStartEvent(val from: positions.TimePair, val to: positions.TimePair)

class SeekCompleteEvent

class SeekRelativeStartEvent(val origin: Double, val target: Double)

class SeekRelativeCompleteEvent
/** Analytics events of the playback tracker: frames dropped over a time (seconds), and a new video size with its aspect ratio. */
class DroppedFrames(val droppedFrames: Int, val time: Double)

class VideoSizeChanged(val width: Int, val height: Int, val aspectRatio: Float)

/** Told when casting starts, and when remote playback stops. */
class CastStartedEvent

class PlaybackStoppedEvent
