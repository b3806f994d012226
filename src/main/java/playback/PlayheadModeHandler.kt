/*
 * Keeps the latest playhead mode from the store in a field. Collection runs in a child scope of
 * the given provider, starting at construction. Cancelling that scope in dispose is the only thing
 * that stops the collection, so dispose must be called to release the subscription.
 */
package playback

import app.collect.SourceProvider
import emitter.EventEmitter2
import exoplayer.PlayerConfigHolder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.PlaybackSourceListener
import playerstore.PlaybackContext
import playheadmode.PlayheadMode
import scopes.ScopeProvider
import scopeutil.createChildScope

class PlayheadModeHandler constructor(
  coroutineScope: ScopeProvider,
  val store: PlaybackContext,
  val eventEmitter: EventEmitter2,
  private val sourceProvider: SourceProvider,
  val exoPlayer: PlayerConfigHolder,
  private val playbackTimeTranslator: PlaybackTimeTranslator
) : PlaybackSourceListener {
  var playheadMode: Any? = null
  /**
   * The child scope lets dispose cancel this collector without affecting the parent scope.
   */
  private val scope = coroutineScope.createChildScope(null)
  val timeTranslator get() = playbackTimeTranslator
  val playbackService get() = sourceProvider

  init {
    val state = store.playbackState
    val playheadModeFlow = state.playheadMode.flow
    playheadModeFlow.onEach(::processPlayheadModeChange).launchIn(scope)
  }

  private fun processPlayheadModeChange(playheadMode: PlayheadMode) {
    this.playheadMode = playheadMode
  }

  override fun dispose() {
    scope.cancel()
  }
}
