/*
 * Owns the state that PlayheadCollector reads and writes, and runs it in a child scope until
 * dispose cancels that scope.
 */
package playback

import com.bitmovin.player.api.PlayerConfig
import emitter.EventEmitter2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import lifecycle.PlaybackSourceListener
import playerstore.PlaybackContext
import scopes.ScopeProvider
import scopeutil.createChildScope

class PlaybackTimeTracker(
  coroutineScope: ScopeProvider,
  val store: PlaybackContext,
  playerConfig: PlayerConfig,
  val eventEmitter: EventEmitter2,
) : PlaybackSourceListener {

  /**
   * Written only by PlayheadCollector and starts at 0.0.
   */
  var lastTime = 0.0
  private val scope = coroutineScope.createChildScope(null)
  /**
   * The interval is floored at 0.025 s, so a configured 0.01 becomes 0.025.
   */
  val updateInterval = playerConfig.j.a.coerceAtLeast(25 / 1000.0)

  init {
    scope.launch { PlayheadCollector(this@PlaybackTimeTracker)() }
  }

  override fun dispose() {
    scope.cancel()
  }
}
