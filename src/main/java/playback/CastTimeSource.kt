/*
 * Caches the playhead time reported by cast player-state events. The value stays 0.0 until the
 * first event arrives and is returned unchanged between events; liveOffset is always 0.0.
 */
package playback

import cast.CastListener
import castevent.PrivateCastEvent

class CastTimeSource(
  private val castMessagingService: CastListener
) : ProcessorFunction {

  private var lastCurrentTime: Double = 0.0

  init {
    castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, ::onPlayerState)
  }

  private fun onPlayerState(event: PrivateCastEvent.PlayerState) {
    lastCurrentTime = event.playerState.currentTime
  }

  override fun dispose() {
    castMessagingService.unsubscribe(::onPlayerState)
  }

  override val currentTime: Double
    get() = lastCurrentTime

  override val liveOffset: Double
    get()  = 0.0
}
