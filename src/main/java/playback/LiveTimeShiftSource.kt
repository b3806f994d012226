/*
 * Computes the maximum time shift for the active live source. A coroutine started at construction
 * reacts to changes of the active source and caches that source's window duration once its first
 * live window arrives. getMaxTimeShift compares that cached value with the current duration to
 * measure how far the window has moved, then adds the DVR length.
 */
package playback

import clock.TimeProvider
import com.bitmovin.player.api.PlayerConfig
import app.collect.SourceProvider
import exoplayer.PlayerConfigHolder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import lifecycle.PlaybackSourceListener
import playerstore.PlaybackContext
import app.collect.SourceController
import scopes.ScopeProvider
import scopeutil.createChildScope

/**
 * Computes the maximum time shift of the active live source from its DVR window.
 */
class LiveTimeShiftSource(
  val store : PlaybackContext,
  private val exoPlayer: PlayerConfigHolder,
  private val timeProvider: TimeProvider,
  coroutineScope: ScopeProvider,
  private val playerConfig: PlayerConfig,
  private val sourceProvider: SourceProvider
) : PlaybackSourceListener {

  private val scope = coroutineScope.createChildScope(null)
  /**
   * Written from the coroutine by SourceLoadJob and read by getMaxTimeShift.
   */
  var cachedWindowEnd: Double? = null

  init {
    scope.launch { PlaybackStateJob(this@LiveTimeShiftSource)() }
  }

  private fun getWindowDuration(): Double? {
    val source = sourceProvider.requireActiveSource()
    val state = store.getSourceState(SourceController::class, source.id)
    return state.windowDuration.flow.value
  }

  override fun dispose() {
    scope.cancel()
  }

  fun getMaxTimeShift(): Double {
    if (!playerConfig.c.c) {
      return 0.0
    }
    val liveState = getLiveMediaState() ?: return 0.0
    val windowEnd = cachedWindowEnd
    val windowDuration = getWindowDuration()
    // As an example, a DVR length of 60000 ms with a cached value of 120 and a current duration of
    // 125 gives a shift of -5 and a time shift of -55.
    val shift = if (windowEnd == null || windowDuration == null) 0.0 else { windowEnd - windowDuration }
    val timeShift = -(liveState.dvrWindowLengthMs / 1000.0 + shift) // Time shift is negative and in seconds
    val providerTimeShift = sourceProvider.requireActiveSource().liveConfig.d
    // A result above liveConfig.d yields 0.0, so -55 is returned against -10 but becomes 0.0
    // against -60.
    return if (timeShift > providerTimeShift) 0.0 else timeShift
  }

  private fun getLiveMediaState() = with(store) {
    val key = playbackState.activeSourceId.flow.value
    val value = getSourceState(SourceController::class, key).dvrWindow.flow.value
    value as? LiveDvrWindow
  }
}
