/*
 * Sends each cast delegate state to a PlayerEventCollector and suspends while the flow is being
 * collected.
 */
package app.player3

import mobile.feature.player.brightcove.PlayerActivity

class CastStateCollector(private val activity: PlayerActivity) {

    suspend fun collect() {
        activity.castDelegate.stateFlow.collect(PlayerEventCollector(activity, 1))
    }
}
