/*
 * The app's services as code outside the object graph reaches them: the analytics tracker.
 */
package di

object ServiceLocator {
    fun analytics(): Any = app.analytics.AnalyticsHub.tracker
}
