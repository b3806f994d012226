/* Stand-in for the player SDK's local playback controller (app.collect.PlaybackController): the VR API it holds. */
package app.collect

import vrapi.SubtitleRenderer

class PlaybackController(val vrApi: SubtitleRenderer)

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
