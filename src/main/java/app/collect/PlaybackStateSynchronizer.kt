/*
 * Keeps a store in step with a player by turning the player's state and play-when-ready callbacks
 * into store actions and player events. On construction it registers its listener and replays the
 * player's current values once, so the store starts aligned. Two flags carry state across calls:
 * playbackStarted makes the first-ready event fire once, and disposed lets emitEvent detect that
 * an event handler tore the instance down.
 */
package app.collect

import A9.z0_2

class PlaybackStateSynchronizer(
    val store: I9.v_2,
    val eventEmitter: x8.c_2,
    val exoPlayer: y8.p_2,
) : f8.a_2 {

    /**
     * Set on the first ready state, so I7.b0_2 is emitted at most once per instance.
     */
    var playbackStarted = false
    /**
     * Set only by dispose. emitEvent reads it after each emit.
     */
    var disposed = false

    val playerListener = z0_2(this)

    init {
        exoPlayer.d(playerListener)
        // Both values come from exoPlayer.a and are cast, so an unexpected result type throws
        // ClassCastException.
        val playWhenReady = exoPlayer.a(y8.g_2(exoPlayer, 17)) as Boolean
        onPlayWhenReadyChanged(
            exoPlayer.f(),
            (exoPlayer.a(y8.g_2(exoPlayer, 3)) as Number).toInt(),
            playWhenReady,
        )
        onPlaybackStateChanged(exoPlayer.f())
    }

    /**
     * Reads the store on every access, so it sees actions dispatched earlier in the same call.
     */
    val currentPlaybackState: M9.f_2 get() = store.playbackState.f.a.value

    fun onPlaybackStateChanged(playbackState: Int) {
        val playbackOffset: M9.a_2 = store.playbackState.d.a.value
        // isPlaying is computed once from the store's offset before any dispatch, so dispatches
        // later in this call do not change it.
        val isPlaying = Kb.a_2.G(playbackOffset)

        when (playbackState) {
            // State 1 causes no action.
            1 -> {}
            // buffering
            2 -> {
                // Buffering marks Stalled only when playing. For M9.d_2 and M9.e_2 it also
                // requires their c to be Internal, else the method returns. Any other state type
                // is left unchanged.
                when (val existingPlaybackState = currentPlaybackState) {
                    is M9.c_2,
                    -> if (isPlaying) {
                        store.d(I9.t_2(M9.a_2.Stalled))
                    }
                    is M9.d_2 -> {
                        if (existingPlaybackState.c != M9.h_2.Internal) return
                        if (isPlaying) {
                            store.d(I9.t_2(M9.a_2.Stalled))
                        }
                    }

                    is M9.e_2 -> {
                        if (existingPlaybackState.c != M9.h_2.Internal) return
                        if (isPlaying) {
                            store.d(I9.t_2(M9.a_2.Stalled))
                        }
                    }
                }
            }

            // ready
            3 -> {
                // With a fresh instance, the first state 3 emits I7.b0_2 and then Playing if
                // playing. A second state 3 skips the event.
                if (!playbackStarted) {
                    playbackStarted = true
                    emitEvent(
                        eventEmitter,
                        I7.b0_2(),
                    )
                }
                if (isPlaying) {
                    store.d(I9.t_2(M9.a_2.Playing))
                }
            }
            // ended
            4 -> {
                // Ended dispatches Finished whether or not playback was active.
                store.d(I9.t_2(M9.a_2.Finished))
            }
        }
    }

    fun onPlayWhenReadyChanged(
        playbackState: Int,
        reason: Int,
        playWhenReady: Boolean,
    ) {
        val playbackOffset: M9.a_2 = store.playbackState.d.a.value
        val isPlaying = Kb.a_2.G(playbackOffset)

        // reason 0: playback is not suppressed
        if (playWhenReady && reason == 0) {
            store.d(I9.t_2(M9.a_2.Play))
            if (!isPlaying) {
                emitEvent(
                    eventEmitter,
                    I7.X_2(
                        store.playbackState.j.a.value,
                    ),
                )
            }
            // ready
            if (playbackState == 3) {
                store.d(I9.t_2(M9.a_2.Playing))
            }
        } else {
            // This branch runs for any call where playWhenReady is false or reason is not 0.
            // Reason 0 maps to Paused, 1 and 3 map to suppression kinds, and any other reason
            // warns with a General event and dispatches Unknown.
            store.d(
                when (reason) {
                    0 -> I9.t_2(M9.a_2.Paused)
                    1 -> I9.p_2(M9.b_2.TransientAudioFocusLoss)
                    3 -> I9.p_2(M9.b_2.UnsuitableAudioRoute)
                    else -> {
                        eventEmitter.J(
                            I7.t0_2(
                                F7.l_2.General,
                                "Unknown playback suppression reason detected",
                            ),
                        )
                        I9.p_2(M9.b_2.Unknown)
                    }
                },
            )
            // T_2 uses the isPlaying read before the dispatch, so it fires only when pausing or
            // suppression interrupts active playback.
            if (isPlaying) {
                emitEvent(
                    eventEmitter,
                    I7.T_2(
                        store.playbackState.j.a.value,
                    ),
                )
            }
        }
    }

    // Emits the event and, if handling it disposed this instance, warns about the unload.
    fun emitEvent(eventEmitter: x8.c_2, event: I7.u0_2) {
        eventEmitter.J(event)
        // Because disposed is read after J returns, the warning is emitted whenever this instance
        // is disposed by then.
        if (disposed) {
            val message = "Possible incorrect API usage: `${event::class.simpleName}` event handling caused the player to be unloaded. If you are calling `Player.unload()` or `Player.destroy()`, please make sure to dispatch it to the main looper (E.g. with `mainHandler.post {}` or `mainScope.launch {}`)."
            eventEmitter.J(I7.t0_2(F7.l_2.IncorrectApiUsage, message))
        }
    }

    override fun dispose() {
        // disposed is set before the listener is removed, so an emit in progress sees it.
        disposed = true
        exoPlayer.h(playerListener)
    }
}
