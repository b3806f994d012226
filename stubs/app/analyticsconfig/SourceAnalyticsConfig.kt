// Stand-in for the Bitmovin analytics SDK's per-source analytics config: its collector and metadata.
package app.analyticsconfig

import com.bitmovin.analytics.api.SourceMetadata

class SourceAnalyticsConfig(val analyticsCollector: Any?, val analyticsMetadata: SourceMetadata)
