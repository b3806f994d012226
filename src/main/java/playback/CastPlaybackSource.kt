/*
 * Tracks the player state reported by a cast receiver so that duration and time-shift queries can
 * be answered locally. The constructor subscribes to player-state events, and each event replaces
 * the cached state. An event whose window start or duration differs from the cached one emits
 * CastTimelineChanged. The getters read the cached state and fall back to fixed defaults until the
 * first event arrives or after dispose clears it.
 */
package playback

import cast.CastListener
import castevent.PrivateCastEvent
import caststate.CastState
import core.ConfigService
import core.PlaybackController
import emitter.EventEmitter2
import events.CastTimelineChanged

class CastPlaybackSource(
  private val castMessagingService: CastListener,
  private val eventEmitter: EventEmitter2,
  private val configService: ConfigService
) : Session {

  private var lastState: CastState? = null
  private lateinit var playbackService: PlaybackController

  init {
    castMessagingService.subscribe(PrivateCastEvent.PlayerState::class, ::onPlayerState)
  }

  /**
   * The state is cached before the event is emitted, so listeners that query this source see the
   * new values.
   */
  private fun onPlayerState(event: PrivateCastEvent.PlayerState) {
    val state = event.playerState
    val last = lastState
    // Also true when there was no previous state
    val stateChanged = last?.windowStart != state.windowStart
      || last?.duration != state.duration

    lastState = event.playerState

    if (stateChanged) {
      eventEmitter.emit(CastTimelineChanged())
    }
  }

  override val playbackOffset: Double
    get() = 0.0

  override fun dispose() {
    lastState = null
    castMessagingService.unsubscribe(::onPlayerState)
  }

  /**
   * Returns infinity for live playback, otherwise the cached duration, or -1.0 when no state
   * exists; setPlaybackService must run before the first read because the lateinit field throws
   * otherwise.
   */
  override val duration: Double
    get() = playbackService.isLive().let { if (it) Double.POSITIVE_INFINITY else lastState?.duration ?: -1.0 }

  override val latency: Double?
    get() = null

  /**
   * Returns the cached value only when playerConfig.c.c is true and the value is no greater than
   * playerConfig.i.d, otherwise 0.0; for example -30 with a limit of -10 passes, and -5 does not.
   */
  override val maxTimeShift: Double
    get() = (lastState?.maxTimeShift?.takeIf { configService.playerConfig.c.c })
      ?.takeIf { it <= configService.playerConfig.i.d } ?: 0.0
  override val timeShift: Double
    get() = lastState?.timeShift ?: 0.0

  override fun setPlaybackService(service: PlaybackController) {
    playbackService = service
  }
}
