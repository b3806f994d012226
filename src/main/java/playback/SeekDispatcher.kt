/*
 * Turns a seek request into a PlaybackRange action dispatched to the store. The range runs from
 * the current playhead on the active source to the requested time on the target source, and it is
 * tagged as public or internal.
 */
package playback

import app.collect.SourceListener
import playerstore.PlaybackContext
import playerstore.Sink
import app.collect.SourceController
import playheadmode.PlaybackPosition
import playheadmode.PlaybackRange
import playheadmode.SeekOrigin

class SeekDispatcher(
  private val store: PlaybackContext
) {

  fun seekTo(
    to: SourceListener,
    time: Double,
    isPublicSeek: Boolean
  ) {
    val activeMediaId = store.playbackState.activeSourceId.flow.value
    // The parameter is shadowed by the target source's id, and only that id is used from here on.
    val to = to.id

    // No seek is dispatched while the active source has a live DVR window
    if (activeMediaId == to) {
      val state = store.getSourceState(SourceController::class, to)
      val mediaState = state.dvrWindow.flow.value
      if (mediaState != null && mediaState is LiveDvrWindow) {
        return
      }
    }

    store.dispatch(Sink(
      PlaybackRange(
        start=PlaybackPosition(
          time=store.playbackState.playhead.flow.value,
          mediaSource=activeMediaId
        ),
        end=PlaybackPosition(
          time=time.coerceAtLeast(0.0),
          mediaSource=to
        ),
        mode=if (isPublicSeek) SeekOrigin.Public else SeekOrigin.Internal)
      )
    )
  }
}
