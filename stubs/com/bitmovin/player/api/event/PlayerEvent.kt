/*
 * Stand-in for the Bitmovin player SDK's events: the player's own (errors, play, pause, seek) under
 * one Event base, which Player.on subscribes to by class.
 */
package com.bitmovin.player.api.event

abstract class Event {
    val timestamp: Long = System.currentTimeMillis()
}

/** The SDK's player error codes that the stand-in reports. */
enum class PlayerErrorCode {
    LicenseAuthenticationFailed,
    General,
}

abstract class PlayerEvent : Event() {
    class Error(val code: PlayerErrorCode, val message: String) : PlayerEvent()
    class Play(val time: Double) : PlayerEvent()
    class Paused(val time: Double) : PlayerEvent()
    class Seek(val from: Double, val to: Double) : PlayerEvent()
    class Seeked : PlayerEvent()
    class FullscreenExit : PlayerEvent()
    class TimeChanged(val time: Double) : PlayerEvent()
    class Playing(val time: Double) : PlayerEvent()
    class PlaybackFinished : PlayerEvent()
    class StallStarted : PlayerEvent()
    class StallEnded : PlayerEvent()
    class Ready : PlayerEvent()
    class AudioChanged : PlayerEvent()
    class AudioQualityChanged : PlayerEvent()
    class VideoQualityChanged : PlayerEvent()
    class VideoSizeChanged(val width: Int, val height: Int) : PlayerEvent()
    class DroppedFrames(val droppedFrames: Int) : PlayerEvent()
    class DownloadFinished : PlayerEvent()
    class TimeShift : PlayerEvent()
    class TimeShifted : PlayerEvent()
    class PlaylistTransition(val from: Any, val to: Any) : PlayerEvent()
    class AdClicked(val clickThroughUrl: String?) : PlayerEvent()
    class AdFinished(val ad: Any?) : PlayerEvent()
    class AdStarted(
        val clientType: com.bitmovin.player.api.advertising.AdSourceType?,
        val clickThroughUrl: String?,
        val indexInQueue: Int,
        val duration: Double,
        val timeOffset: Double,
        val position: Double?,
        val skipOffset: Double,
        val ad: Any?,
    ) : PlayerEvent()
    class AdError(
        val adItem: com.bitmovin.player.api.advertising.AdItem?,
        val code: Int,
        val message: String?,
        val adConfig: z7.d_2?,
    ) : PlayerEvent()
}

/** The SDK's source events: a source loaded, or failed to; its video qualities changed. */
abstract class SourceEvent : Event() {
    class Loaded : SourceEvent()
    class Error(val message: String) : SourceEvent()
    class VideoQualitiesChanged(
        val oldVideoQualities: List<P7.a_2>,
        val newVideoQualities: List<P7.a_2>,
    ) : SourceEvent()
}

/** Metadata that the playing source met, at its time (seconds). */
class MetadataEvent(val metadata: Any, val time: Double) : Event()

/** An informational message of the player. */
class InfoEvent(val message: String) : Event()

/** The SDK's listener of one event class. */
fun interface EventListener<E> {
    fun onEvent(event: E)
}
