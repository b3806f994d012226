/*
 * Stand-in for the Bitmovin player SDK's player modes: whether a mode restricts the ad state.
 */
package app.modes

enum class PlayerMode { NORMAL, RESTRICTED }

object PlayerModes {
    fun isRestricted(mode: PlayerMode) = mode == PlayerMode.RESTRICTED
}
