/*
 * Keeps the store's DVR window in step with the player's timeline for one source. It registers as
 * a player listener on construction and unregisters in dispose. On each timeline change it
 * converts the source's window, emits an ErrorEvent and keeps the stored state if conversion
 * throws, and dispatches the result.
 */
package playback

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import dvr.toDvrWindow
import emitter.EventListener2
import errorcode.ErrorCode
import events.ErrorEvent
import exoplayer.PlayerConfigHolder
import exoplayer.findWindow
import lifecycle.PlaybackSourceListener
import app.collect.SourceController
import playerstore.SourceStore
import playerstore.UpdateDvrWindow

class DvrWindowUpdater(
  private val sourceId: String,
  private val store: SourceStore,
  private val eventEmitter: EventListener2,
  private val exoPlayer: PlayerConfigHolder
) : PlaybackSourceListener, Player.Listener {

  init {
    exoPlayer.addListener(this)
  }

  override fun dispose() {
    exoPlayer.removeListener(this)
  }

  override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    val source = store.getSourceState(SourceController::class, sourceId)
    val currentState = source.dvrWindow.flow.value
    val timelineState: DvrWindow
    try {
      // Nothing is dispatched when the timeline has no window for this source or when the window's
      // k flag is set.
      val window = timeline.findWindow(sourceId) ?: return
      timelineState =
        window
          .takeUnless { it.k }
          ?.toDvrWindow()
          ?: return
    } catch (e: Exception) {
      eventEmitter.emit(ErrorEvent(
        ErrorCode.General,
        e.message ?: "Unable to process DVR window",
        null
      ))
      return
    }
    // Once a window is stored, its time-shift reference and base offset carry over to the new
    // state. A dynamic window's start becomes the new start plus the reference minus the new base
    // offset, so 50000 + 4000 - 1000 gives 53000. A non-dynamic window keeps its own start. The
    // subtype comes from the new timeline, and the very first window is stored as converted.
    val newState =
      currentState?.let {
        val timeShiftReference = currentState.timeShiftReferenceMs // Current time shift reference
        val currentPlaylistDuration = timelineState.windowStartTimeMs
        val newOffset = currentPlaylistDuration + timeShiftReference
        val absoluteOffset = if (timelineState.isDynamic) newOffset - timelineState.baseOffsetMs else currentPlaylistDuration
        when (timelineState) {
          is LiveDvrWindow -> {
            LiveDvrWindow(
              absoluteOffset,
              timeShiftReference,
              currentState.baseOffsetMs,
              timelineState.isDynamic,
              timelineState.defaultPositionMs,
              timelineState.epochOffsetMs,
              timelineState.dvrWindowLengthMs,
              timelineState.targetOffsetMs
            )
          }

          is StaticDvrWindow -> {
            StaticDvrWindow(
              absoluteOffset,
              timeShiftReference,
              currentState.baseOffsetMs,
              timelineState.isDynamic,
              timelineState.defaultPositionMs,
              timelineState.epochOffsetMs
            )
          }
        }
      } ?: timelineState
    store.dispatcher.dispatch(UpdateDvrWindow(sourceId, newState))
  }

}
