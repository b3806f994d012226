/* Stand-ins for the Bitmovin player SDK's ad items and ad-break configuration, as HLS interstitials are scheduled. */
package adbreaks

class AdItem(val id: String, val durationSeconds: Double?, val source: Any)

enum class AdBreakType { AdBreak, Restricted }

data class AdBreakConfig(
    val adBreakIds: List<AdItem>,
    val startTimeOffsets: String,
    val minDurationSeconds: Double?,
    val isRestricted: Boolean,
    val isUserAllowedFowardSeek: Boolean,
    val restrictedMessage: AdBreakType,
)
