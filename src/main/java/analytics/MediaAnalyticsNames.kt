/*
 * media3's analytics listener and its event time under the names app/collect/VideoEventListener.kt
 * imports.
 */
package analytics

typealias PlayerListener = androidx.media3.exoplayer.analytics.AnalyticsListener

typealias EventInfo = androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
