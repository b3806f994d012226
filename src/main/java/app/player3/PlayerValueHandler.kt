/*
 * Routes one value by actionId: a Boolean toggle goes to the view model; anything else is a seek
 * given in seconds.
 */
package app.player3

import mobile.feature.player.brightcove.PlayerActivity
import app.player4.ToggleEvent

internal class PlayerValueHandler(
    private val activity: PlayerActivity,
    private val actionId: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (actionId) {
            // For other ids the value is a Number of seconds, e.g. 90 becomes seekTo(90000).
            0 -> activity.getViewModel().handleEvent(ToggleEvent(value as Boolean))
            else -> activity.baseVideoView.seekTo((value as Number).toInt() * 1000)
        }
    }
}
