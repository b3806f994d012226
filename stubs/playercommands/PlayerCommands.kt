// Stand-in for the Bitmovin player SDK's commands posted to its player holder (run there at once): volume, seeks to a
// window or within the current one, and its lookup of a source's window index in a timeline.
package playercommands

import androidx.media3.common.Timeline

typealias PlayerConfigHolder = playback.exoplayer.PlayerConfigHolder

class VolumeCommand(val holder: PlayerConfigHolder, val volume: Float) : Runnable {
    override fun run() {
        holder.player.volume = volume
    }
}

class SeekToWindow(val windowIndex: Int, val positionMs: Long, val holder: PlayerConfigHolder) : Runnable {
    override fun run() = holder.player.seekTo(windowIndex, positionMs)
}

class SeekRelativeNoMode(val flags: Int, val positionMs: Long, val holder: PlayerConfigHolder) : Runnable {
    override fun run() = holder.player.seekTo(positionMs)
}

class SeekRelativeWithMode(val holder: PlayerConfigHolder, val seekParameters: Any, val positionMs: Long) : Runnable {
    override fun run() = holder.player.seekTo(positionMs)
}

object TimelineLookup {
    fun findWindow(timeline: Timeline, sourceId: String): Pair<Int, Timeline.Window>? =
        (0 until timeline.windowCount).map { it to timeline.getWindow(it, Timeline.Window()) }
            .firstOrNull { it.second.mediaItem.mediaId == sourceId }
}
