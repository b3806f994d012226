// Stand-in for the Bitmovin player SDK's playback-status helpers: whether a status counts as playing.
package states

import state.PlayerState

object PlayerStates {
    fun isPlaying(state: PlayerState): Boolean = Kb.a_2.G(state)
}
