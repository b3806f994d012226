/*
 * Other names for the app's analytics hub, tracker and event (app.analytics).
 */
package analytics

typealias AnalyticsHub = app.analytics.AnalyticsHub
typealias AnalyticsEvent = app.analytics.AnalyticsEvent
typealias AnalyticsTracker = app.analytics.AnalyticsTracker
typealias AnalyticsLogger = app.analytics.AnalyticsTracker

/** The hub's tracker. */
fun analyticsTracker(): AnalyticsTracker = app.analytics.analyticsTracker()
typealias LocalAnalyticsDataSourceHelper = app.analytics.LocalAnalyticsDataSourceHelper

/** The app's analytics tracker as app/ads/bitmovin/AdEventDispatcher.kt names it. */
typealias AnalyticsClient = app.analytics.AnalyticsTracker
