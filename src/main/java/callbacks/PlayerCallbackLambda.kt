package callbacks

import app.player3.PlayerViewState
import player.PlayerCallbacks

/** The controls overlay's prompt action (kind 10): skipping the intro seeks to the intro's end. */
class PlayerCallbackLambda(private val kind: Int, private val callbacks: PlayerCallbacks?, private val state: PlayerViewState) : () -> Unit {
    override fun invoke() {
        callbacks?.seekTo(state.introEndTimeSec * 1000L)
    }
}
