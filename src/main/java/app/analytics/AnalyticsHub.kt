/*
 * The app's analytics hub: the one shared tracker, under each name its callers reach it by.
 */
package app.analytics

object AnalyticsHub {
    val tracker = AnalyticsTracker()

    fun tracker() = tracker
    fun instance() = tracker
    fun current() = tracker
    fun sink() = tracker
    fun get() = tracker
}

/** The hub's tracker. */
fun analyticsTracker(): AnalyticsTracker = AnalyticsHub.tracker
