/*
 * Suspends while collecting castState, handing every value to a CastStateCollector for this
 * activity.
 */
package app.player3

import mobile.feature.player.brightcove.BitmovinPlayerActivity

internal class CastCollectCoroutine(private val activity: BitmovinPlayerActivity) {
    suspend fun run() {
        activity.castDelegate.castState.collect(ActivityStateCollector(activity, 1))
    }
}
