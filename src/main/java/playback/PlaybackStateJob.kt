/*
 * Starts a SourceLoadJob for every active-source id that the store reports.
 */
package playback

import playerstore.collectActiveSourceId

class PlaybackStateJob(
  private val owner: LiveTimeShiftSource
) {
  suspend operator fun invoke() {
    val playbackState = owner.store.playbackState

    playbackState.collectActiveSourceId { sourceId -> SourceLoadJob(owner)(sourceId) }
  }
}
