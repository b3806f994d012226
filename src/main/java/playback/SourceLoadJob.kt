/*
 * Runs once for each newly active source and refreshes the owner's cachedWindowEnd for that
 * source.
 */
package playback

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take
import app.collect.SourceController

class SourceLoadJob(
  private val owner: LiveTimeShiftSource
) {
  // Clears the cached value for the new active source and sets it again once its first live DVR window arrives
  suspend operator fun invoke(sourceId: String) {
    owner.cachedWindowEnd = null
    val source = owner.store.getSourceState(SourceController::class, sourceId)
    source.dvrWindow.flow
      .filterIsInstance<LiveDvrWindow>()
      .take(1)
      .collect {
        owner.cachedWindowEnd = owner.store.getSourceState(SourceController::class, sourceId).windowDuration.flow.value
      }
  }
}
