/*
 * Supplies ActionCallback instances whose invoke does nothing, for places that need a callback
 * when no action should run. invoke never reads index, so all shared instances behave the same.
 */
package app.player3

import app.actions.ActionCallback

class NoOpAction(private val index: Int) : ActionCallback {

    override fun invoke() {}

    /**
     * Each shared instance gets its own index, but that index only tells the objects apart.
     */
    companion object {
        val NOOP_NAVIGATE_BACK = NoOpAction(0)
        val NOOP_SHOW_UI = NoOpAction(1)
        val NOOP_DELAYED_HIDE = NoOpAction(2)
        val NOOP_REACT_TO_BUTTONS = NoOpAction(3)
        val NOOP_REACT_TO_INTERACTION = NoOpAction(4)
        val NOOP_END_OF_CONTENT = NoOpAction(5)
        val NOOP_GET_CURRENT_PLAYER = NoOpAction(6)
        val NOOP_END_ADS_REQUEST = NoOpAction(7)
        val NOOP_END_CASTING = NoOpAction(8)
        val NOOP_END_OF_ADS = NoOpAction(9)
        val NOOP_POST_MIKA_ANALYTIC = NoOpAction(10)
        val NOOP_REQUEST_ADS = NoOpAction(11)
        val NOOP_SAVE_PLAYBACK_POSITION = NoOpAction(12)
        val NOOP_SET_ADS = NoOpAction(13)
    }
}
