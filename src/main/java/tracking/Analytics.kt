/*
 * Other names for the app's analytics hub and tracker (app.analytics).
 */
package tracking

typealias Tracking = app.analytics.AnalyticsHub
typealias AnalyticsSink = app.analytics.AnalyticsTracker
typealias AnalyticsTracker = app.analytics.AnalyticsTracker
