/*
 * Stand-in for the player SDK's playback controller (app.collect.PlaybackController), local or on a cast receiver
 * (CastPlaybackAdapter): the controls, and the VR API it holds (none by default: vr/NoOpVrApi.kt).
 */
package app.collect

import com.bitmovin.player.api.SeekMode
import vrapi.SubtitleRenderer

interface PlaybackController : f8.a_2, api.PlayerApi {
    val vrApi: SubtitleRenderer get() = vr.NoOpVrApi()

    fun setSeekMode(mode: SeekMode)
    fun getPlaybackSpeed(): Float
    fun setPlaybackSpeed(speed: Float)
    fun isLive(): Boolean
    fun loadSources()
    fun getDroppedVideoFrames(): Int
    fun pause()
    fun play()
    fun seek(time: Double)
    fun seek(time: Double, flag: Boolean)
    fun seek(source: PlaybackSource, time: Double)
    fun timeShift(offset: Double)
    fun timeShift(offset: Double, flag: Boolean)
}

/**
 * Stand-in for the SDK's compiled function references of CastPlaybackAdapter (castStarted, syncRemotePlayerState), by
 * kind: equal when they name the same receiver and method, so that a new one unregisters the one registered; 3 and 5
 * apply a receiver's report.
 */
@Suppress("UNUSED_PARAMETER")
class PlaybackFunctionReference(
    arity: Int, val receiver: Any?, owner: Class<*>, val name: String, signature: String, flags: Int, val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 3 || kind == 5) CastPlaybackAdapter.syncRemotePlayerState(receiver as CastPlaybackAdapter, value as castevents.PlayerStateEvent)
    }

    override fun equals(other: Any?): Boolean = other is PlaybackFunctionReference && other.receiver === receiver && other.name == name

    override fun hashCode(): Int = System.identityHashCode(receiver) * 31 + name.hashCode()
}

/** Stand-in for the SDK's per-source component bundle that a source component builds: released when its source goes. */
class SourceBundle : f8.a_2 {
    override fun dispose() {}
}

/** Stand-in for the SDK's playback events service: the bus its listeners post on; it keeps the services it is built with. */
class PlaybackEvents(vararg val dependencies: Any?) {
    @JvmField val eventBus = events.EventBus()
}

/** Stand-in for the SDK's playback tracker as VideoEventListener feeds it: the frames dropped, and the events it publishes. */
class PlaybackTracker {
    var droppedFrames = 0
    val publisher = Publisher()

    class Publisher {
        val published = mutableListOf<Any>()

        fun publish(event: Any) {
            published += event
        }
    }
}

/** Stand-in for the SDK's internal source kinds that its compiled switch table numbers (the public SourceType's kinds). */
enum class SourceType { Dash, Hls, Progressive, Smooth }
