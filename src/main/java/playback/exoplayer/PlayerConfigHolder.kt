/*
 * The player SDK's wrapper around its media3 player: its timeline, and listeners in the SDK's own
 * form (SimplePlayerListener), each adapted to a media3 listener while registered; its position, and the
 * commands posted to it.
 */
package playback.exoplayer

import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.text.CueGroup
import app.player.listener.PlayerEvent
import app.player.listener.SimplePlayerListener

open class PlayerConfigHolder(val player: Player) {
    private val adapters = HashMap<SimplePlayerListener, Player.Listener>()

    val currentTimeline: Timeline get() = player.currentTimeline

    /** The player's position (ms). */
    val currentPosition: Long get() = player.currentPosition

    fun timeline(): Timeline = currentTimeline

    /** Runs the block with the player (on the caller's thread, the player's own here). */
    fun <T> execute(block: () -> T): T = block()

    /** Runs a player command (playercommands.*). */
    fun post(command: Runnable) = command.run()

    fun addListener(listener: SimplePlayerListener) {
        val adapter = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) = listener.onPlayerEvent(PlayerEvent(events))

            override fun onPlaybackStateChanged(playbackState: Int) =
                listener.onPlayerStateChanged(player.playWhenReady, playbackState)

            override fun onMetadata(metadata: Metadata) = listener.onTimedMetadata(metadata)

            override fun onCues(cueGroup: CueGroup) = listener.onCues(cueGroup)
        }
        adapters[listener] = adapter
        player.addListener(adapter)
    }

    /** A media3 listener, added to the player as it is. */
    fun addListener(listener: Player.Listener) = player.addListener(listener)

    fun removeListener(listener: Player.Listener) = player.removeListener(listener)

    fun removeListener(listener: SimplePlayerListener) {
        adapters.remove(listener)?.let(player::removeListener)
    }
}

/** The window of the timeline whose media item is the source with this id. */
fun getWindow(timeline: Timeline, sourceId: String): Timeline.Window? =
    (0 until timeline.windowCount).map { timeline.getWindow(it, Timeline.Window()) }
        .firstOrNull { it.mediaItem.mediaId == sourceId }

/** The HLS manifest of that window, if it is an HLS source. */
fun getHlsManifest(timeline: Timeline, sourceId: String): F2.HlsManifest? =
    getWindow(timeline, sourceId)?.manifest as? F2.HlsManifest
