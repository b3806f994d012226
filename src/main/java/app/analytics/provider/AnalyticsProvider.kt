/*
 * Another name for the app's analytics hub.
 */
package app.analytics.provider

typealias AnalyticsProvider = app.analytics.AnalyticsHub
