/*
 * Stand-ins for the Bitmovin player SDK's internal event bus, its Web UI events, and the events that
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
/** The IMA loader's events: an ad manifest starts loading, and it has loaded (with the break and the load time). */
class AdManifestLoadEvent(val config: Any?, val adBreak: Any?)
class AdManifestLoadedEvent(val config: Any?, val adBreak: Any?, val loadTimeMs: Long)
/** The base of the SDK's Web UI events: when it happened. */
open class Event {
    var timestamp: Long = System.currentTimeMillis()
}

/** A cast lifecycle event with the remote device's name. */
class LifecycleEvent(val deviceName: String?) : Event()

/** A cast pause event with the remote device. */
class PauseEvent(val device: remote.DeviceInfo) : Event()

class SourceEvent : Event()

class StateEvent : Event()

class PlayerAction : Event()

class CastStateHandler : Event()

/** Analytics events of the playback tracker: frames dropped over a time (seconds), and a new video size with its aspect ratio. */
class DroppedFrames(val droppedFrames: Int, val time: Double)

class VideoSizeChanged(val width: Int, val height: Int, val aspectRatio: Float)

/** Told when casting starts, and when remote playback stops. */
class CastStartedEvent

class PlaybackStoppedEvent

/** The SDK's event dispatcher, as app/collect/ConfigurableProviderFactory.java hands it on. */
class EventDispatcher
