/*
 * A single no-argument callback class whose actionId chooses one PlayerActivity action. It returns
 * a value, so the same type can also hand out the activity's view-model provider factory, store
 * and creation extras. Ids 0 to 4 run side effects; 5, 6 and any other id return those view-model
 * objects.
 */
package app.player3

import app.analytics.analyticsTracker
import app.player4.ActivityEvent
import app.player4.PlaybackPausedEvent
import mobile.feature.player.brightcove.PlayerActivity

internal class PlayerActionHandler(
    private val activity: PlayerActivity,
    private val actionId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // The side-effect branches yield Unit or the result of finish(), so the when produces a
        // value for every id.
        return when (actionId) {
            0 -> {
                activity.getViewModel().handleEvent(ActivityEvent(activity))
                Unit
            }
            1 -> {
                analyticsTracker().logEvent("player_back_button")
                activity.finish()
            }
            2 -> {
                activity.baseVideoView.pause()
                activity.baseVideoView.onControllerHide()
                analyticsTracker().logPlayerEvent(PlayerAnalyticsEvent.PAUSE)
                activity.getViewModel().handleEvent(PlaybackPausedEvent(true))
                Unit
            }
            3 -> {
                // With no imaComponent, the comparison with true fails and the safe call in the
                // else branch does nothing, so neither pause nor resume runs.
                if (activity.imaComponent?.isPlayingAd() == true) {
                    activity.imaComponent?.videoAdPlayer?.pauseAd()
                } else {
                    activity.imaComponent?.videoAdPlayer?.resumeAd()
                }
                Unit
            }
            4 -> activity.finish()
            5 -> activity.defaultViewModelProviderFactory
            6 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
