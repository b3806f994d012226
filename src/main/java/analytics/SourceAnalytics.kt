package analytics

import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.SourceMetadata
import source.PlayerSource

/**
 * A source's analytics component: the metadata that its analytics are reported with.
 */
class SourceAnalytics(
    val source: PlayerSource,
    val metadata: SourceMetadata,
    val config: AnalyticsConfig?,
)
