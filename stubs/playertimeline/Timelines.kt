/*
 * Stand-ins for the Bitmovin player SDK's timeline lookups: a source's window in the player's
 * timeline, and its HLS manifest (none: the stand-in player loads no HLS manifest).
 */
package playertimeline

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.hls.playlist.HlsManifest

fun findWindow(timeline: Timeline, sourceId: String): Timeline.Window = timeline.getWindow(0, Timeline.Window())

fun findHlsManifest(timeline: Timeline, sourceId: String): HlsManifest? = null
