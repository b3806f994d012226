/*
 * Stand-in for the Bitmovin analytics API's configuration and source metadata (the SDK is not
 * served): plain values.
 */
package com.bitmovin.analytics.api

data class AnalyticsConfig(val licenseKey: String)

data class SourceMetadata(
    val title: String? = null,
    val videoId: String? = null,
    val path: String? = null,
    val isLive: Boolean? = null,
)
