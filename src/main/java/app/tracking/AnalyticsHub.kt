/*
 * Other names for the app's analytics hub and tracker.
 */
package app.tracking

typealias AnalyticsHub = app.analytics.AnalyticsHub
typealias DefaultTracker = app.analytics.AnalyticsTracker
