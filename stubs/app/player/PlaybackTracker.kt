/*
 * Stand-in for the Bitmovin player SDK's playback tracker: it keeps the playback events it is given.
 */
package app.player

import app.media.PlaybackEvent

class PlaybackTracker {
    val events = mutableListOf<PlaybackEvent>()

    fun onPlaybackEvent(event: PlaybackEvent) {
        events += event
    }
}

/** The SDK's ExoPlayer holder under the name PlayerComponents imports. */
typealias PlayerConfigHolder = playback.exoplayer.PlayerConfigHolder
