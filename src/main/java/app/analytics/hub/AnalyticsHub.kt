/*
 * Another name for the app's analytics hub.
 */
package app.analytics.hub

typealias AnalyticsHub = app.analytics.AnalyticsHub
