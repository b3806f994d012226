/*
 * One Brightcove EventListener class serves many player events, and actionId picks which
 * PlayerActivity reaction runs when the event fires. The event object itself is never read, so
 * each registration must pass the id of the reaction it wants.
 */
package app.player3

import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import mobile.feature.player.brightcove.PlayerActivity
import app.player4.VideoEventReceived
import android.view.WindowManager

internal class PlayerEventListener(
    private val activity: PlayerActivity,
    private val actionId: Int,
) : EventListener {
    override fun processEvent(event: Event) {
        // Ids 2 and 3 both send VideoEventReceived. Any id outside 0 to 10, e.g. 11 or -1, falls
        // through to handlePlaybackEvent.
        when (actionId) {
            0 -> activity.reportTrackInfo()
            1 -> activity.handleLicenseError()
            2 -> activity.getViewModel().handleEvent(VideoEventReceived())
            3 -> activity.getViewModel().handleEvent(VideoEventReceived())
            4 -> activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            5 -> activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            6 -> activity.refreshDrmHeaders()
            7 -> activity.pauseAndReportPosition()
            8 -> activity.resumePlayback()
            9 -> activity.releaseKeepScreenOn()
            10 -> activity.configureNetworkMonitoring()
            else -> activity.handlePlaybackEvent()
        }
    }
}
