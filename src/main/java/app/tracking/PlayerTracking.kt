package app.tracking

import app.analytics.AnalyticsEvent
import app.analytics.analyticsTracker

/** Where a share started from: the player (or, for an episode, the episode in the player). */
enum class ShareLevel { PLAYER_LEVEL, EPISODE_PLAYER_LEVEL, SERIES }

/** The analytics manager behind app.locator.analyticsManager(): it sends each event to the app's tracker. */
object AnalyticsManagerImpl {
    fun track(event: (AnalyticsEvent) -> Unit) = analyticsTracker().send { event(this) }
}
