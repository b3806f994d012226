/*
 * Derives the playhead time in seconds from the active source's playhead mode. During a seek range
 * it reports the start position, a fixed mode reports its own time, and a mode that follows the
 * player adds the player position to an offset taken from the DVR window. liveOffset gives the
 * time-shift reference in seconds for HLS live windows and 0.0 for everything else.
 */
package playback

import com.bitmovin.player.api.source.SourceType
import app.collect.SourceProvider
import exoplayer.PlayerConfigHolder
import playerstore.PlaybackContext
import app.collect.SourceController
import playheadmode.Fixed
import playheadmode.FollowingPlayer
import playheadmode.PlaybackRange

class PlaybackTimeSource(
  private val store: PlaybackContext,
  private val sourceProvider: SourceProvider,
  private val exoPlayer: PlayerConfigHolder
) : ProcessorFunction {
  override fun dispose() {
  }

  override val currentTime: Double
    get() {
      // Return 0 if no active source yet
      val activeSource = sourceProvider.findActiveSource() ?: return 0.0
      // The mode is read fresh on every access, so a seek that is in flight takes precedence over
      // the player's own position.
      val mode = store.playbackState.playheadMode.flow.value
      return when (mode) {
        is PlaybackRange -> {
          val liveperiod = mode.start
          val playbackPeriod = activeSource.id
          // The seek started on another source
          if (liveperiod.mediaSource != playbackPeriod) {
            return 0.0
          }
          mode.start.time
        }

        is Fixed -> mode.time

        is FollowingPlayer -> {
          // No DVR window yet
          val config = store.getSourceState(SourceController::class, activeSource.id).dvrWindow.flow.value ?: return 0.0
          // Reads the player position inside execute, so the player is accessed the way
          // PlayerConfigHolder requires.
          val playbackTime = exoPlayer.execute {
            exoPlayer.currentPosition
          }
          // Static windows and HLS live windows subtract the time-shift reference from the window
          // start, while other live windows use the window start alone. For example, a start of
          // 10000, a reference of 4000 and a position of 2000 give 8.0 s for HLS and 12.0 s
          // otherwise.
          val offsetSeconds = if (config is StaticDvrWindow) {
            config.windowStartTimeMs - config.timeShiftReferenceMs
          } else {
            val seconds = activeSource.config.b.let {
              if (it == SourceType.Hls) {
                config.windowStartTimeMs - config.timeShiftReferenceMs
              } else {
                config.windowStartTimeMs
              }
            }
            seconds
          }
          val absoluteTime = offsetSeconds + playbackTime
          val seconds = absoluteTime / 1000.0
          seconds
        }
      } ?: 0.0
    }

  override val liveOffset: Double
    get() {
      val activeSource = sourceProvider.findActiveSource() ?: return 0.0
      val config = store.getSourceState(SourceController::class, activeSource.id).dvrWindow.flow.value as? LiveDvrWindow ?: return 0.0
      val isHls = activeSource.config.b == SourceType.Hls
      // For HLS this reduces to the reference, so 4000 ms gives 4.0; for other sources the two
      // terms cancel to 0.0.
      return (config.windowStartTimeMs - (if (isHls) config.windowStartTimeMs - config.timeShiftReferenceMs else config.windowStartTimeMs)) / 1000.0
    }
}
